/*
 * Downloads the selected items one at a time into a fixed folder under the public Downloads
 * directory and reports progress through operationState. For each item it emits a 0%
 * DownloadingState, then runs downloadFolderTask in the appGraph context with a listener for
 * in-between progress, then emits 100% or an ErrorState. A failed file does not stop the loop. The
 * run only ends in SuccessState when every item succeeded. Each normal or error exit sets
 * isLoading to false and cancels syncJob.
 */
package app.dropbox.actions

import android.os.Environment
import app.models.DownloadItem
import app.sync.downloadFolderTask
import app.sync.DownloadError as SyncError
import app.sync.DownloadSuccess as SyncSuccess
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File

class DropBoxDownloadTask(
    private val viewModel: DropBoxViewModel,
    private val items: List<DownloadItem>
) {
    /**
     * When launched from the click listener, scope belongs to the coroutine stored in syncJob, so
     * cancelling syncJob makes isActive false and the loop stops before the next file.
     */
    suspend fun execute(scope: CoroutineScope) {
        val context = viewModel.context
        val operationState = viewModel.operationState
        val isLoading = viewModel.isLoading
        try {
            // Đảm bảo thư mục đích tồn tại
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val dropboxFolder = File(downloadsDir, "MelbeNexManager/FolderDropBox")
            if (!dropboxFolder.exists()) {
                dropboxFolder.mkdirs()
            }

            // Reset to idle ban đầu
            operationState.value = IdleState
            // Only SyncSuccess increments successCount. A cancelled scope or an item with a null
            // path breaks out of the loop, so the items not reached count as failures in the final
            // check.
            var successCount = 0
            // Khởi động Flow download với totalFiles và currentIndex đúng
            for ((index, item) in items.withIndex()) {
                // Scope không còn active thì dừng vòng lặp và kiểm tra kết quả
                if (!scope.isActive) break

                // Tạo file đích cục bộ
                val destinationFile = File(dropboxFolder.absolutePath, item.source.getName())

                // Lấy downloadUrl; không có thì kết thúc
                val downloadUrl = item.source.getPath() ?: break

                // Emit state downloading (progress=0%, currentFile=index+1)
                operationState.value = DownloadingState(
                    localizedMessage = context.getString(R.string.download_file),
                    totalFiles = items.size,
                    currentIndex = index + 1,
                    progress = 0,
                    fileName = item.fileName
                )

                // Appgraph DI
                val appgraph = viewModel.appGraph.get()

                // Gọi DownloadFolder.execute với callback để update progress
                val result = withContext(appgraph.coroutineContext) {
                    // The listener gets the full list and the index so it can report progress for
                    // this file within the batch.
                    appgraph.downloadFolderTask(
                        downloadUrl,
                        destinationFile,
                        DownloadProgressListener(viewModel, items, item, index)
                    )
                }

                when (result) {
                    is SyncSuccess -> {
                        // If the scope was cancelled during the download, this returns at once
                        // without a final state and without resetting isLoading.
                        if (!scope.isActive) return
                        successCount++

                        // Update state 100% cho file này
                        operationState.value = DownloadingState(
                            localizedMessage = context.getString(R.string.download_file),
                            totalFiles = items.size,
                            currentIndex = index + 1,
                            progress = 100,
                            fileName = item.fileName
                        )
                    }

                    is SyncError -> {
                        // This is the same early return as on success. Otherwise the error state
                        // stays visible until the next file's DownloadingState replaces it.
                        if (!scope.isActive) return

                        // Error cho file này, nhưng tiếp tục với files khác
                        operationState.value = ErrorState(
                            result.exception.message ?: context.getString(R.string.unknown)
                        )
                        // Không throw, để tiếp tục download files khác
                    }
                }
            }
            // With 3 items and 2 successes the count is 2, not 3, so a generic unknown error
            // replaces any specific file message. An empty list gives 0 == 0 and reaches
            // SuccessState.
            if (successCount != items.size){
                operationState.value = ErrorState(context.getString(R.string.unknown))
                // syncJob is the job running this code, so it cancels itself here, just before
                // returning.
                viewModel.syncJob?.cancel()
                isLoading.value = false
                return
            } else {
                // delay is cancellable, so a cancel during this pause goes to the catch block as a
                // CancellationException.
                delay(200)
            }
            // Emit success cuối cùng
            operationState.value = SuccessState(
                context.getString(
                    R.string.download_successful,
                    "MelbeNexManager/FolderDropBox"
                )
            )

            isLoading.value = false
            viewModel.syncJob?.cancel()
        } catch (e: Exception) {
            // Cancellation is reported as an ErrorState and is not rethrown.
            if (e is CancellationException) {
                operationState.value = ErrorState(context.getString(R.string.upload_cancelled))
            } else {
                operationState.value =
                    ErrorState(e.message ?: context.getString(R.string.unknown))
            }
            isLoading.value = false
            viewModel.syncJob?.cancel()
            // syncJob is cleared only on this exception path. The other exits cancel it but keep
            // the reference.
            viewModel.syncJob = null
        }
    }
}
