/*
 * Calls fetchFile for the given id and, when it succeeds while the UI is connected, drops every
 * list entry with that id, reloads folders and reports success. Failures either reload the account
 * on auth errors or publish an ErrorState.
 */
package app.drive2

import app.drive.GoogleDriveRepository
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class DeleteFileTask(
    private val viewModel: GoogleDriveViewModel,
    private val fileId: String,
) {
    suspend fun run() {
        val vm   = viewModel
        val ctx  = vm.context
        val sink = vm.mutableStorageState

        sink.value = LoadingState

        val repo   = vm.repository as GoogleDriveRepository
        val result = repo.fetchFile(fileId)

        // If the result succeeds but the UI is not connected, nothing past LoadingState is set
        // here.
        if (result.isSuccess && vm.mutableUiState.value is GoogleDriveConnected) {
            vm.mutableFiles.apply {
                value = value.toMutableList().apply { removeAll { it.id == fileId } }
            }
            vm.loadFolders()
            sink.value = SuccessState(ctx.getString(R.string.deleted_successfully))
        }

        result.exceptionOrNull()?.let { error ->
            if (vm.isAuthError(error)) {
                vm.reloadAccount()
            } else {
                sink.value = ErrorState(error.message ?: ctx.getString(R.string.unknown))
            }
        }
    }
}
