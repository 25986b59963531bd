package app.drive2

import android.view.View
import app.drive.model.DriveFileItem

/**
 * The Drive kind (1) of app.dropbox.actions.ItemLongClickListener: a long press enters selection
 * mode (rows show their check boxes) and flips the item's selection.
 */
class ItemLongClickListener(private val adapter: GoogleDriveAdapter, private val entry: DriveFileItem, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.showSelection(true)
        adapter.onSelectionChange(entry, !entry.selected)
        return true
    }
}
