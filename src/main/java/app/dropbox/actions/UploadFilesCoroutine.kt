/*
 * Uploads local files one at a time into the current remote folder and reports progress through
 * the view model's operation state. Each success puts the returned metadata at the top of the
 * selectable list and triggers a sync, while a failure cancels the model's jobs. At the end it
 * reports full success, a partial count or an error message, and it stops early once the given
 * scope is no longer active.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.CancellationException
import app.sync.FileMetadataFailure
import app.sync.FileMetadataSuccess
import app.sync.fileMetadataFetcher

internal class UploadFilesCoroutine(
    private val model: DropBoxViewModel,
    private val files: List<String>
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val _managedFiles = model.selectableItems
        val context = model.context
        val _uploadProgress = model.operationState
        val _isLoading = model.isLoading
        val _currentFolder = model.currentFolderFlow
        val totalFiles = files.size
        var uploadedCount = 0
        try {
            _uploadProgress.value = IdleState
            // An empty current path means the root, so uploads then go to "/".
            var currentPath = _currentFolder.value.currentPath.ifEmpty {
                "/"
            }
            val total = totalFiles
            for ((numberProgress, filePath) in files.withIndex()) {
                if (!coroutineScope.isActive) break
                // Progress is the share of files started before this one: the third of four files
                // (index 2) gives 50.
                var progress = ((numberProgress.toFloat() / total) * 100).toInt()
                _uploadProgress.value = DownloadingState(
                    progress = progress,
                    total = total,
                    title = context.getString(R.string.update_files),
                    fileName = filePath,
                    numberProgress = numberProgress
                )
                val file = File(filePath)
                val inputStream = FileInputStream(file)
                val fileName = file.name
                // A separator is added only when the folder path lacks a trailing slash, so "/a"
                // with "x.jpg" gives "/a/x.jpg".
                val remotePath = if (currentPath.endsWith("/")) "$currentPath$fileName" else "$currentPath/$fileName"
                val binding = model.appGraph.adBinding()
                val (_, _, dispatcher) = binding
                val result = try {
                    withContext(dispatcher) {
                        binding.fileMetadataFetcher(remotePath, inputStream)
                    }
                } finally {
                    inputStream.close()
                }
                when (result) {
                    is FileMetadataSuccess -> {
                        uploadedCount++
                        val index = 0
                        val localMutableState = _managedFiles.value.toMutableList()
                        localMutableState.add(index, result.fileMetadata.toSelectableItem())
                        _managedFiles.value = localMutableState
                        model.isDownloading.value = true
                        model.syncFiles()
                    }
                    is FileMetadataFailure -> {
                        model.cancelJobs()
                    }
                }
                inputStream.close()
            }
            // Full success needs every file uploaded; a failed file or a break on cancellation
            // leaves the count short and falls through to the partial message.
            if (uploadedCount == totalFiles) {
                if (!coroutineScope.isActive) return
                _uploadProgress.value = SuccessState(context.getString(R.string.upload_success, uploadedCount))
                _isLoading.value = false
                return
            }
            if (coroutineScope.isActive) {
                _uploadProgress.value = ErrorState(
                    context.getString(
                        R.string.upload_partial_success,
                        uploadedCount,
                        files.size
                    )
                )
            }
        } catch (e: Exception) {
            // Cancellation shows the upload_cancelled text; any other exception shows its message,
            // which becomes the text "null" when absent.
            val message = if (e is CancellationException) context.getString(R.string.upload_cancelled) else e.message.toString()
            _uploadProgress.value = ErrorState(message)
            model.cancelJobs()
        }
    }
}
