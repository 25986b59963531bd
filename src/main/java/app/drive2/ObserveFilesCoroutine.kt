/*
 * Runs a repository file search by folder id and name on the IO dispatcher. Upstream errors go to
 * DriveErrorHandler and each result goes to ViewStateCollector, and run suspends until the search
 * flow completes.
 */
package app.drive2

import app.ui.ViewStateCollector
import app.drive.GoogleDriveRepository
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class ObserveFilesCoroutine(
    private val viewModel: GoogleDriveViewModel,
    private val folderId: String?,
    private val folderName: String?
) {
    suspend fun run() {
        (viewModel.repository as GoogleDriveRepository).searchFiles(
            folderId,
            folderName
        )
            .flowOn(Dispatchers.IO)
            .catch(DriveErrorHandler(viewModel, null, 1))
            .collect(ViewStateCollector(viewModel, 8))
    }
}
