/*
 * Watches the view model's sign-in flow and opens a bottom sheet through BottomSheetDialogJob
 * whenever it reports false.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import kotlinx.coroutines.flow.collectLatest

internal class CollectErrorsCoroutine(
    private val fragment: DropBoxFragment
) {
    suspend fun run() {
        fragment.viewModel.isAuthenticated.collectLatest { signedIn ->
            if (!signedIn) BottomSheetDialogJob(fragment, null).invoke(signedIn, null)
        }
    }
}
