/*
 * Sends a click either to opening or to selecting. For kind 0, a row tap selects while selection
 * mode is on and otherwise opens the item. Any other kind, as used for the checkbox, always
 * selects.
 */
package app.dropbox.actions

import android.view.View
import app.models.DownloadItem

class ItemClickListener(private val adapter: FileListAdapter, private val entry: DownloadItem, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (adapter.selectionMode) {
                    adapter.onItemSelect(entry)
                } else {
                    adapter.onItemClick(entry)
                }
            }

            else -> {
                adapter.onItemSelect(entry)
            }
        }
    }
}
