/*
 * Waits out what is left of the progress update interval, then redraws the upload progress on the
 * FileOperationDialog.
 */
package app.dialogs

import kotlinx.coroutines.delay

suspend fun FileOperationDialog.delayedUploadCoroutine(
    startTime: Long,
    remotePath: String,
    percent: Int,
    currentFile: String?,
    filesSent: Int,
    totalFiles: Int
) {
    // For example, with updateDelayMillis 500 and startTime 200 ms after lastUpdateMillis, it
    // waits 300 ms; a zero or negative result does not wait.
    delay(updateDelayMillis - (startTime - lastUpdateMillis))
    renderProgress(percent, totalFiles, filesSent, remotePath, currentFile)
}
