/*
 * Forwards every selected-count value to a ViewStateCollector. Because it uses plain collect, each
 * value is fully handled before the next one.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import app.ui.ViewStateCollector

class MelbeNexEventCollector(
    private val fragment: MelbeNexFragment
) {
    suspend fun collect() {
        fragment.viewModel.selectedCount.collect(ViewStateCollector(fragment)::emit)
    }
}
