/*
 * Turns byte counts from a running download into a DownloadingState for one file. Updates happen
 * only while the scope is active, so a cancelled run stops changing the state.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.drive.model.DriveFileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Callback tiến trình tải xuống. */
class DownloadProgressCallback(
    private val scope: CoroutineScope,
    private val viewModel: GoogleDriveViewModel,
    private val files: List<DriveFileItem>,
    private val file: DriveFileItem,
    private val index: Int,
) : (Long, Long) -> Unit {
    override fun invoke(bytesRead: Long, totalBytes: Long) {
        if (!scope.isActive) return
        // Example: 512 of 2048 bytes gives 25. A zero or unknown total gives 0, and any overshoot
        // is capped at 100.
        val progress = if (totalBytes > 0) ((bytesRead.toFloat() / totalBytes) * 100).toInt() else 0
        viewModel.mutableStorageState.value = DownloadingState(
            total     = files.size,
            progress  = progress.coerceAtMost(100),
            index     = index + 1,
            message   = viewModel.context.getString(R.string.download_file),
            fileName  = file.name,
        )
    }
}
