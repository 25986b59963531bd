/*
 * Builds the coroutine that uploads each given URI string, one after another, into the current
 * Drive folder. Progress, the final result and cancellation are all published through the view
 * model's storage state. Each successful upload is put at the front of the file list and reloads
 * the folders. A failure caused by an auth error triggers reloadAccount. The final state is
 * success only when every file uploaded; otherwise a partial count is reported.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive.GoogleDriveRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.drive2.LoadingState as LoadingState2

internal fun GoogleDriveUploadCoroutine(
    viewModel: GoogleDriveViewModel,
    list: List<String>
): suspend CoroutineScope.() -> Unit = upload@{
    val mutableFiles2 = viewModel.mutableFiles
    val context = viewModel.context
    val storageStateFlow = viewModel.mutableStorageState
    var successCount = 0
    try {
        storageStateFlow.value = LoadingState2
        val uiState = viewModel.mutableUiState.value
        // Uploading needs a connected state to supply the target folderId; without one the
        // coroutine stops at once with an error.
        if (uiState !is GoogleDriveConnected) {
            storageStateFlow.value = ErrorState(context.getString(R.string.not_signed_in))
            return@upload
        }
        val totalFiles = list.size

        for (i in list.indices) {
            val uri = list[i]
            // Stop uploading once the scope is cancelled and report what was done so far
            if (!isActive) break
            // Progress counts only the files started before this one. With 4 files, the third file
            // (i = 2) reports 50.
            val progress = ((i.toFloat() / totalFiles) * 100).toInt()
            storageStateFlow.value = DownloadingState(
                list.size,
                progress,
                i,
                context.getString(R.string.update_files),
                uri
            )
            val repository = viewModel.repository as GoogleDriveRepository
            val mimeType = viewModel.getMimeType(uri)
            val path = uiState.folderId
            val result = repository.uploadFile(uri, mimeType, path)
            // Results are applied only while the scope is active, so a cancelled run stops
            // changing the list.
            result.onSuccess { driveFile ->
                if (isActive) {
                    successCount++
                    val mutableList = ArrayList(mutableFiles2.value)
                    mutableList.add(0, driveFile)
                    mutableFiles2.value = mutableList
                    viewModel.mutableIsSignedIn.value = true
                    viewModel.loadFolders()
                }
            }
            result.onFailure { e -> if (isActive && viewModel.isAuthError(e)) viewModel.reloadAccount() }
        }
        // For example, 3 successes out of 5 gives the partial message with 3 and 5. A cancellation
        // break also ends up here with the count so far. An empty list reports success with a
        // count of 0.
        if (successCount == totalFiles) {
            storageStateFlow.value =
                SuccessState(context.getString(R.string.upload_success, successCount))
            viewModel.mutableIsLoading.value = false
        } else {
            storageStateFlow.value = ErrorState(
                context.getString(
                    R.string.upload_partial_success,
                    successCount,
                    totalFiles
                )
            )
        }
    } catch (e: Exception) {
        // On the JVM, kotlinx.coroutines' CancellationException is an alias of this class, so a
        // cancelled upload shows the cancelled message. Any other exception shows its own message
        // or the generic failure text. Both paths then call cancelJobs.
        if (e is CancellationException) {
            storageStateFlow.value =
                SuccessState(context.getString(R.string.upload_cancelled))
        } else {
            storageStateFlow.value = ErrorState(
                e.message ?: context.getString(
                    R.string.upload_failed
                )
            )
        }
        viewModel.cancelJobs()
    }
}
