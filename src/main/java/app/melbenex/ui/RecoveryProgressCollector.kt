/*
 * Sends each selection-mode value from the view model to an EmptyStateCollector. collectLatest
 * drops a pending emit once a newer value comes in.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import kotlinx.coroutines.flow.collectLatest

class RecoveryProgressCollector(
    private val fragment: MelbeNexFragment
) {
    suspend fun collect() {
        fragment.viewModel.selectionMode.collectLatest(EmptyStateCollector(fragment)::emit)
    }
}
