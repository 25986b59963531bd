/*
 * Starts selection mode on a long press for one of two adapters. Kind 0 casts to FileListAdapter
 * and DownloadItem, and any other kind casts to GoogleDriveAdapter and DriveFileItem. In each
 * branch the mode is switched on at most once, every row is notified in the form that adapter
 * expects, and the pressed item is selected.
 */
package app.dropbox.actions

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import app.drive2.GoogleDriveAdapter
import app.drive.model.DriveFileItem
import app.models.DownloadItem

class ItemLongClickListener(
    private val adapter: ListAdapter<*, *>,
    private val entry: Any,
    private val kind: Int,
) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
                // A kind that does not match the adapter or entry type throws ClassCastException.
                val baseAdapter = (adapter as FileListAdapter)
                val item = entry as DownloadItem
                if (!baseAdapter.selectionMode) {
                    baseAdapter.selectionMode = true
                    baseAdapter.notifyItemRangeChanged(
                        0,
                        baseAdapter.itemCount,
                        "selection_mode_changed"
                    )
                }
                baseAdapter.onItemSelect(item)
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true

            }

            else -> {
                val baseAdapter = (adapter as GoogleDriveAdapter)
                val item = entry as DriveFileItem
                if (!baseAdapter.selectionEnabled) {
                    baseAdapter.selectionEnabled = true
                    // This adapter receives its payload as a Bundle rather than the string used
                    // for the file list.
                    baseAdapter.notifyItemRangeChanged(
                        0,
                        baseAdapter.itemCount,
                        Bundle().apply { putBoolean("selectionMode", true) }
                    )
                }
                // The item's selection is toggled, so a long press on an already selected Drive
                // item deselects it.
                baseAdapter.onSelectionChange(item, !item.selected)
                return true

            }
        }
    }
}
