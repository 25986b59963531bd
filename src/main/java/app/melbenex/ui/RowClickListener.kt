/*
 * Forwards a click to one of two adapter callbacks, picked by type: 0, 2, 4 and 6 call
 * onItemClick, while 1, 3, 5 and any other value call onCheckChanged.
 */
package app.melbenex.ui

import android.view.View
import file.list.FileChild

class RowClickListener (
    private val adapter: FileListAdapter,
    private val item: FileChild,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> adapter.onItemClick.invoke(item)
            1 -> adapter.onCheckChanged.invoke(item)
            2 -> adapter.onItemClick.invoke(item)
            3 -> adapter.onCheckChanged.invoke(item)
            4 -> adapter.onItemClick.invoke(item)
            5 -> adapter.onCheckChanged.invoke(item)
            6 -> adapter.onItemClick.invoke(item)
            else -> adapter.onCheckChanged.invoke(item)
        }

    }

}
