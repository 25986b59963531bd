/*
 * Passes each all-selected flag from the view model to a CheckedStateCollector, and cancels an
 * unfinished emit when a newer flag arrives.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import kotlinx.coroutines.flow.collectLatest

class MelbeNexStateCollector(
    private val fragment: MelbeNexFragment
) {
    suspend fun collect() {
        fragment.viewModel.allSelected.collectLatest(CheckedStateCollector(fragment)::emit)
    }
}
