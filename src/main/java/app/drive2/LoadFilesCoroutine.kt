/*
 * Loads one folder's listing. It saves the current files and path, shows LoadingState, then
 * collects the repository listing on the IO dispatcher through a mode 0 FileListCollector.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive.GoogleDriveRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class LoadFilesCoroutine(
    private val viewModel: GoogleDriveViewModel,
    private val folderId: String
) {
    suspend fun run() {
        // These are read before the switch to LoadingState, because the cast fails afterwards and
        // the previous files and path would be lost.
        val currentFiles = (viewModel.mutableUiState.value as? GoogleDriveConnected)?.files ?: emptyList()
        val currentPath = (viewModel.mutableUiState.value as? GoogleDriveConnected)?.path ?: ""

        viewModel.mutableUiState.value = LoadingState

        try {
            val flow = (viewModel.repository as GoogleDriveRepository).listFiles(
                folderId
            ).flowOn(Dispatchers.IO)
            flow.collect(
                FileListCollector(
                    viewModel,
                    folderId,
                    currentPath,
                    currentFiles,
                    0
                )
            )
        } catch (e: Exception) {
            // Exceptions thrown out of the listing end as ErrorState, and a null message falls
            // back to the generic load-failure string.
            val errorMessage = e.message ?: viewModel.context.getString(R.string.failed_to_load_files)
            viewModel.mutableUiState.value = ErrorState(errorMessage)
        }
    }
}
