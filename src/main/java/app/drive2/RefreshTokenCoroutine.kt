/*
 * Restores the Drive session and reports the outcome through the storage state. On success it also
 * reloads files and folders when the UI is already connected.
 */
package app.drive2

import app.drive.GoogleDriveRepository
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive2.LoadingState as LoadingState2
import app.drive2.IdleState2 as IdleState

class RefreshTokenCoroutine(
    private val viewModel: GoogleDriveViewModel
) {
    suspend fun run() {
        viewModel.mutableStorageState.value = LoadingState2
        val result = (viewModel.repository as GoogleDriveRepository).restoreSession()
        val exception = result.exceptionOrNull()
        // On failure the UI drops to the idle state and nothing is reloaded.
        if (exception != null) {
            // Token refresh failed - show error
            viewModel.mutableStorageState.value =
                ErrorState(exception.message ?: "Token refresh failed")
            viewModel.mutableUiState.value = IdleState
            return
        }
        viewModel.mutableStorageState.value =
            SuccessState(viewModel.context.getString(R.string.token_refreshed))
        val currentState = viewModel.mutableUiState.value
        // Only a connected UI triggers the reloads; loadFiles gets null, and loadFolders runs
        // after it.
        if (currentState is GoogleDriveConnected) {
            viewModel.mutableUiState.value = currentState
            viewModel.loadFiles(null)
            viewModel.loadFolders()
        }
    }
}
