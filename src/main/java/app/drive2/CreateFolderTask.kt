/*
 * Runs one folder step against the Drive repository and reports it through the view model's
 * storage state: Loading first, then Success, Error, or an account reload on auth errors. When the
 * UI is connected, the returned item is put at the top of the file list and sign-in is flagged
 * after a short pause.
 */
package app.drive2

import app.drive.GoogleDriveRepository
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive.model.DriveFileItem
import kotlinx.coroutines.delay

class CreateFolderTask(
    private val viewModel: GoogleDriveViewModel,
    private val folderName: String,
    private val parentId: String,
) {
    suspend fun run() {
        val vm   = viewModel
        val ctx  = vm.context
        val sink = vm.mutableStorageState

        try {
            sink.value = LoadingState

            val repo = vm.repository as GoogleDriveRepository
            val result = repo.findFile(folderName, parentId)

            // The connected check only decides whether the list and sign-in flag are updated; a
            // success while disconnected still ends in SuccessState.
            if (result.isSuccess && vm.mutableUiState.value is GoogleDriveConnected) {
                val newItem: DriveFileItem = result.getOrThrow()

                // Builds a copy of the list with the new item at position 0 and assigns it as a
                // new value.
                vm.mutableFiles.value = ArrayList(vm.mutableFiles.value)
                    .also { it.add(0, newItem) }

                sink.value = SuccessState(ctx.getString(R.string.create_new_folder))
                delay(300)
                vm.mutableIsSignedIn.value = true
            } else if (result.isSuccess) {
                sink.value = SuccessState(ctx.getString(R.string.create_new_folder))
            }

            result.exceptionOrNull()?.let { error ->
                if (vm.isAuthError(error)) {
                    vm.reloadAccount()
                } else {
                    sink.value = ErrorState(error.message ?: ctx.getString(R.string.unknown))
                }
            }
        } catch (e: Exception) {
            sink.value = ErrorState(e.message ?: ctx.getString(R.string.unknown))
        }
    }
}
