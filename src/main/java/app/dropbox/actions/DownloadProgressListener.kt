/*
 * Takes byte counts during one file's download and turns them into a 0 to 100 percentage. It then
 * publishes a DownloadingState naming the file and its 1-based position in items.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.models.DownloadItem

class DownloadProgressListener(
    private val model: DropBoxViewModel,
    private val items: List<DownloadItem>,
    private val download: DownloadItem,
    private val index: Int
) : (Long, Long) -> Unit {
    override fun invoke(
        bytesRead: Long,
        totalBytes: Long
    ) {
        // For example, 512 of 2048 bytes gives 25. A total of zero or less gives 0, and the value
        // is capped at 100 below.
        val progress = if (totalBytes > 0) {
            (bytesRead / totalBytes.toFloat() * 100).toInt()
        } else {
            0
        }

        val appContext = model.context

        model.operationState.value = DownloadingState(
            appContext.getString(R.string.download_file),
            items.size,
            progress.coerceAtMost(100),
            download.fileName,
            index + 1
        )
    }
}
