/*
 * Handles a tap on a Drive file row. In mode 0 it toggles selection while selection is on and
 * opens the item otherwise; any other mode always toggles selection.
 */
package app.drive2

import android.view.View
import app.drive.model.DriveFileItem

class FileItemClickListener(
    private val host: GoogleDriveAdapter,
    private val item: DriveFileItem,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (host.selectionEnabled) host.onSelectionChange(item, !item.isSelected)
                else host.onItemClick(item)
            }
            else -> host.onSelectionChange(item, !item.isSelected)
        }
    }
}
