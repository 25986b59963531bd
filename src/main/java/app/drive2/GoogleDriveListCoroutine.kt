/*
 * Builds the collector for the file list. It submits each list to the adapter, then shows the
 * empty-state view when the list is empty and the RecyclerView otherwise, so exactly one of the
 * two is visible.
 */
package app.drive2

import android.view.View
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import app.ui.binding.GoogleDriveBinding
import app.drive.model.DriveFileItem

internal fun GoogleDriveListCoroutine(fragment: GoogleDriveFragment): suspend (List<DriveFileItem>) -> Unit = { list ->
    fragment.adapter.submitList(list)
    val requireBinding =
        fragment.getBinding() as GoogleDriveBinding
    var visibility2 = View.GONE
    requireBinding.emptyState.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    val requireBinding2 =
        fragment.getBinding() as GoogleDriveBinding
    if (list.isNotEmpty()) {
        visibility2 = View.VISIBLE
    }
    requireBinding2.recyclerView.visibility = visibility2
}
