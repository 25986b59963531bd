/*
 * Downloads a list of Drive files one by one into a destination folder and publishes a
 * DownloadingState for each file: 0% at the start, callback progress during the transfer, and 100%
 * on success. A file counts only if its download succeeds while the scope is still active, and the
 * task reports success only when every file counted. Coroutine cancellation becomes a cancelled
 * message, and any caught exception cancels the view model's jobs.
 */
package app.drive2

import app.drive.GoogleDriveRepository
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive.model.DriveFileItem
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DownloadFilesTask(
    private val viewModel: GoogleDriveViewModel,
    private val files: List<DriveFileItem>,
    private val destination: File,
) {
    suspend fun run(scope: CoroutineScope) {
        val vm   = viewModel
        val ctx  = vm.context
        val sink = vm.mutableStorageState

        try {
            sink.value = LoadingState

            val repo     = vm.repository as GoogleDriveRepository
            var succeeded = 0

            for ((index, file) in files.withIndex()) {
                // Dừng tải các file còn lại khi scope đã bị huỷ
                if (!scope.isActive) break

                val outFile = File(destination, file.name)
                // Names that resolve outside destination, such as "../x", are skipped with an
                // error and not counted, so the final state becomes an error too.
                if (!isInside(destination, outFile)) {
                    sink.value = ErrorState(ctx.getString(R.string.unknown))
                    continue
                }
                val outPath = outFile.absolutePath
                val message = ctx.getString(R.string.download_file)

                sink.value = DownloadingState(
                    total    = files.size,
                    progress = 0,
                    index    = index + 1,
                    message  = message,
                    fileName = file.name,
                )

                val result = repo.downloadFile(
                    fileId   = file.id,
                    destPath = outPath,
                    onProgress = DownloadProgressCallback(scope, vm, files, file, index),
                )

                if (result.isSuccess && scope.isActive) {
                    sink.value = DownloadingState(
                        total    = files.size,
                        progress = 100,
                        index    = index + 1,
                        message  = message,
                        fileName = file.name,
                    )
                    succeeded++
                }

                result.exceptionOrNull()?.let { error ->
                    if (scope.isActive) {
                        if (vm.isAuthError(error)) {
                            vm.reloadAccount()
                        } else {
                            sink.value = ErrorState(error.message ?: ctx.getString(R.string.unknown))
                        }
                    }
                }
            }

            // An empty list gives 0 == 0 and reports success. A loop stopped by cancellation
            // before the last file falls into the error branch.
            if (succeeded == files.size) {
                delay(200)
                sink.value = SuccessState(
                    ctx.getString(R.string.download_successful, "MelbeNexManager/FolderGoogleDrive")
                )
            } else {
                sink.value = ErrorState(ctx.getString(R.string.unknown))
            }

        } catch (e: Exception) {
            // On the JVM this CancellationException is the same class coroutines throw on
            // cancellation, so a cancelled delay or download lands in the first branch.
            when (e) {
                is CancellationException ->
                    sink.value = SuccessState(ctx.getString(R.string.download_cancelled))
                else -> {
                    sink.value = ErrorState(e.message ?: ctx.getString(R.string.unknown))
                }
            }
            vm.cancelJobs()
        }
    }

    /**
     * Compares canonical paths with a trailing separator. A base of /data/out becomes /data/out/,
     * so /data/out/a.jpg passes, while /data/outside/a.jpg and /data/x (from ../x) fail.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalFile.path.trimEnd(File.separatorChar) + File.separator
        return target.canonicalFile.path.startsWith(basePath)
    }
}
