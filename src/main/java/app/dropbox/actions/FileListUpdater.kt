package app.dropbox.actions

import android.view.View
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import app.models.DownloadItem as SelectableItem

/**
 * Updates the file list in the fragment.
 *
 * @property fragment The fragment.
 */
internal class FileListUpdater(
    private val fragment: DropBoxFragment
) {
    /**
     * Updates the file list.
     *
     * @param it The file list.
     */
    suspend fun update(it: List<SelectableItem>) {
        fragment.adapter.submitList(it)
        fragment.getBinding().run {
            // Exactly one of the two views is visible. An empty list shows the empty layout,
            // otherwise the list.
            emptyLayout.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            rvFiles.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
