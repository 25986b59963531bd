/*
 * Drives the action rows' visibility from the view model's loading flag: each emitted value goes
 * to DropBoxActionVisibilityUpdater, so true shows the rows and false hides them.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.flow.collectLatest

class DropBoxToggleCollector(private val callback: DropBoxFragment) {
    suspend fun collect() {
        val vm: DropBoxViewModel = callback.viewModel
        vm.isLoadingFlow.collectLatest(DropBoxActionVisibilityUpdater(callback))
    }
}
