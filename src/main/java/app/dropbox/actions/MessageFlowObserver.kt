/*
 * Collects the view model's downloading flag with collectLatest and passes each value to a
 * ScrollToTopJob for the fragment.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import kotlinx.coroutines.flow.collectLatest

class MessageFlowObserver(private val fragment: DropBoxFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.isDownloadingFlow.collectLatest(ScrollToTopJob(fragment))
    }
}
