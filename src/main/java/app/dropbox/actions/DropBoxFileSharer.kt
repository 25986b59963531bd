/*
 * Shares a Dropbox file's text through the system share sheet: the text is fetched from the view
 * model by path and sent as plain text with the file name as the subject.
 */
package app.dropbox.actions

import android.content.Intent
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.models.DownloadItem

// DROPBOX
class DropBoxFileSharer(
    private val callback: DropBoxFragment, private val file: DownloadItem
) {
    suspend fun share() {
        // A failed fetch ends share silently, a null result skips sharing, and errors from
        // launching the chooser are swallowed too.
        val content = try {
            callback.viewModel.fetchText(file.path)
        } catch (e: Exception) {
            return
        }
        try {
            if (content != null) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, file.name)
                    putExtra(Intent.EXTRA_TEXT, content)
                }
                callback.startActivity(
                    Intent.createChooser(sendIntent, callback.getString(R.string.share))
                )
            }
        } catch (_: Exception) {}
    }
}
