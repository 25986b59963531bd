/*
 * Reloads a folder's listing like the load path, but only from a connected or loading state. It
 * collects through a mode 1 FileListCollector, which updates the folder info before publishing the
 * files.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive.GoogleDriveRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class RefreshFilesCoroutine(
    private val viewModel: GoogleDriveViewModel,
    private val folderId: String
) {
    suspend fun run() {
        // Only reload while connected or already loading
        val currentState = viewModel.mutableUiState.value
        // From any other state the call returns without touching the UI. From LoadingState it
        // proceeds with an empty saved file list and an empty path.
        if (currentState !is app.drive2.GoogleDriveConnected && currentState !is app.drive2.LoadingState) {
            return
        }

        // Keep the current files and path for the new state
        val currentFiles = (viewModel.mutableUiState.value as? GoogleDriveConnected)?.files ?: emptyList()
        // The files and path are captured before LoadingState replaces the connected state below.
        val currentPath = (viewModel.mutableUiState.value as? GoogleDriveConnected)?.path ?: ""

        viewModel.mutableUiState.value = app.drive2.LoadingState
        try {
            (viewModel.repository as GoogleDriveRepository).listFiles(
                folderId
            )
                .flowOn(Dispatchers.IO)
                .collect(
                    FileListCollector(
                        viewModel,
                        folderId,
                        currentPath,
                        currentFiles,
                        1
                    )
                )
        } catch (e: Exception) {
            // Failures thrown out of the listing become ErrorState, using the exception message or
            // the generic load-failure string.
            val errorMessage =
                e.message ?: viewModel.context.getString(R.string.failed_to_load_files)
            viewModel.mutableUiState.value = ErrorState(errorMessage)
        }
    }
}
