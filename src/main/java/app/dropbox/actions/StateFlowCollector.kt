/*
 * Collects the view model's selection-mode flag with collectLatest and passes each value to a
 * CheckboxIconJob for the fragment.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import kotlinx.coroutines.flow.collectLatest

class StateFlowCollector(private val fragment: DropBoxFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.isSelectionModeFlow.collectLatest(CheckboxIconJob(fragment))
    }
}
