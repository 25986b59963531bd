/*
 * Runs one popup action for a notification through the adapter's callbacks: 0 deletes, 1
 * downloads, and any other code marks it read.
 */
package unnamed

import android.view.View
import android.widget.PopupWindow
import app.storage.entity.NotificationEntity as NotificationItem

internal class PopupActionClickListener(
    private val adapter: NotificationsAdapter,
    private val item: NotificationItem,
    private val window: PopupWindow,
    private val action: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> adapter.onDeleteClick(item)
            1 -> adapter.onDownloadClick(item)
            else -> adapter.onMarkAsReadClick(item)
        }
        // The popup is dismissed after the callback, whichever action ran.
        window.dismiss()
    }
}
