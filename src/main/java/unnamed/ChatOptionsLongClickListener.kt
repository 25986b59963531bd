/*
 * Shows a popup of actions for one notification row on long click, unless the adapter is in
 * selection mode. Each press inflates a fresh popup. The download entry is hidden when the item
 * has no picture, and the mark-as-read entry is hidden when the item is already read. Every entry
 * is wired to a PopupActionClickListener, which forwards to the adapter's callbacks and then
 * dismisses the window. The popup is placed just below the pressed view, shifted left from the
 * view's right edge.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.PopupChatOptionsBinding
import app.storage.entity.NotificationEntity as NotificationItem
import app.ads4.AdsUtils.dpToPx

internal class ChatOptionsLongClickListener(
    private val adapter: NotificationsAdapter,
    private val holder: NotificationViewHolder,
    private val item: NotificationItem
) : View.OnLongClickListener {
    /**
     * Returns true on both paths, so the long press is always consumed and never falls through to
     * a click.
     */
    override fun onLongClick(view: View?): Boolean {
        // In selection mode the long click is consumed without showing the options popup
        if (!adapter.isSelectionMode) {
            // The !! throws if view is null, so this path relies on the platform passing the
            // pressed view.
            val inflater = LayoutInflater.from(view!!.context)
            val popupBinding = PopupChatOptionsBinding.inflate(inflater, null, false)

            val optionsView = popupBinding.root
            val popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT
            val popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            // The last argument makes the window focusable, so it takes key and touch focus while
            // it is shown.
            val popupWindow = PopupWindow(optionsView, popupWidth, popupHeight, true)
            popupWindow.elevation = 10f
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow.animationStyle = R.style.PopupAnimation

            with(popupBinding) {
                val picture = item.picture
                tvDownloadImage.visibility =
                    if (picture != null && picture.isNotEmpty()) View.VISIBLE else View.GONE
                if (item.isRead) {
                    tvMarkAsRead.visibility = View.GONE
                }
                // Codes 0, 1 and 2 select delete, download and mark-as-read in
                // PopupActionClickListener.
                tvDelete.setOnClickListener(PopupActionClickListener(holder.adapter, item, popupWindow, 0))
                tvDownloadImage.setOnClickListener(PopupActionClickListener(holder.adapter, item, popupWindow, 1))
                tvMarkAsRead.setOnClickListener(PopupActionClickListener(holder.adapter, item, popupWindow, 2))
            }
            // Position the popup window near the clicked view
            // Calculate the horizontal offset
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Example: the view's left edge is at 400 px and it is 600 px wide, the content is
            // measured at 200 px, and dpToPx returns 340. Then x = 400 + 600 - 200 - 340 = 460.
            val x = location[0] + view.width - popupWindow.contentView.measuredWidth - dpToPx(
                170,
                holder.binding.root.context
            )
            // Calculate the vertical offset
            val y = location[1] + view.height

            // Show the popup window at the specified position
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y)
            // Return true to consume the long click event
            return true
        }
        return true
    }

}
