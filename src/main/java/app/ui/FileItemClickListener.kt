/*
 * Routes a click on a file entry to the adapter's row callback or its checkbox callback, chosen by
 * kind.
 */
package app.ui

import android.view.View
import app.items.FileItem

class FileItemClickListener(
    val adapter: FileListAdapter,
    val item: FileItem,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 0, 2, 4 and 6 are row clicks; every other kind, including 1 and 3 through else, is
        // a checkbox click.
        when (kind) {
            
            0 -> adapter.onRowClick(item)
            
            2 -> adapter.onRowClick(item)
            
            4 -> adapter.onRowClick(item)
            
            5 -> adapter.onCheckClick(item)
            
            6 -> adapter.onRowClick(item)
            
            7 -> adapter.onCheckClick(item)
            
            else -> adapter.onCheckClick(item)
        }
    }
}
