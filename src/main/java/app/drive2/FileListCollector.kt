/*
 * Collects a Drive file listing and writes it into the view model's file list and UI state. It
 * either moves the UI to a connected state or updates the one already there. Mode 0 serves folder
 * loads and publishes the files before touching the state; any other mode serves refreshes and
 * publishes them after. The state's files field takes the list the caller captured earlier, while
 * the emitted list goes to the separate file flow. Any exception while updating turns into an
 * ErrorState.
 */
package app.drive2

import app.drive.model.DriveFileItem
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.FlowCollector

class FileListCollector(
    private val viewModel: GoogleDriveViewModel,
    private val folderId: String?,
    private val path: String,
    private val files: List<DriveFileItem>,
    private val mode: Int
) : FlowCollector<List<DriveFileItem>> {
    /**
     * Each emission repeats these steps, so a flow that emits several lists updates the state once
     * per list.
     */
    override suspend fun emit(value: List<DriveFileItem>) {
        when (mode) {
            0 -> {
                // Load files from a folder
                try {
                    // Publish the file list first
                    viewModel.mutableFiles.value = value

                    val currentState = viewModel.mutableUiState.value
                    // Callers set LoadingState before collecting, so the first emission usually
                    // takes the else branch and later emissions take this one.
                    if (currentState is app.drive2.GoogleDriveConnected) {
                        // Keep the folder info, only reset the converting flag
                        viewModel.mutableUiState.value = currentState.copy(isConverting = false)
                    } else {
                        val folderName = folderId?.let { viewModel.getNameOrDefault(it) } ?: viewModel.context.getString(R.string.home)
                        viewModel.mutableUiState.value = app.drive2.GoogleDriveConnected(
                            currentFolderId = folderId ?: "root",
                            currentFolderName = folderName,
                            files = files,
                            path = if (path.isEmpty()) {
                                // An empty path falls back to the folder name, except at the home
                                // folder. A null folderId gives the home string and path "", while
                                // a folder named Photos gives path "Photos".
                                if (folderName == viewModel.context.getString(R.string.home)) "" else folderName
                            } else path,
                            isConverting = false
                        )
                    }
                } catch (e: Exception) {
                    viewModel.mutableUiState.value = ErrorState(viewModel.context.getString(R.string.error_updating_ui, e.message))
                }
            }
            else -> {
                try {
                    val currentState = viewModel.mutableUiState.value
                    // Unlike mode 0, a connected state also gets a new folder id and name here,
                    // with a null id mapped to "root" and its name to the home string.
                    if (currentState is app.drive2.GoogleDriveConnected) {
                        // Update folder info
                        viewModel.mutableUiState.value = currentState.copy(
                            currentFolderId = folderId ?: "root",
                            currentFolderName = folderId?.let { viewModel.getNameOrDefault(it) } ?: viewModel.context.getString(R.string.home),
                            isConverting = false
                        )
                    } else {
                        // Create new state only if not connected
                        val folderName = folderId?.let { viewModel.getNameOrDefault(it) } ?: viewModel.context.getString(R.string.home)
                        viewModel.mutableUiState.value = app.drive2.GoogleDriveConnected(
                            currentFolderId = folderId ?: "root",
                            currentFolderName = folderName,
                            files = files,
                            path = if (path.isEmpty()) {
                                if (folderName == viewModel.context.getString(R.string.home)) "" else folderName
                            } else path,
                            isConverting = false
                        )
                    }
                    // Publish the file list after the state update
                    viewModel.mutableFiles.value = value
                } catch (e: Exception) {
                    viewModel.mutableUiState.value = ErrorState(viewModel.context.getString(R.string.error_updating_ui, e.message))
                }
            }
        }
    }
}
