/*
 * Binds stored notifications into chat-style rows showing a title, text, an icon, an optional big
 * picture and a relative time. The icon comes from the posting app's package, with a bundled
 * drawable as fallback. It is then replaced by the notification's own large icon bytes when those
 * are present. A long press opens ChatOptionsLongClickListener, whose actions call back into
 * onDeleteClick, onDownloadClick and onMarkAsReadClick. isSelectionMode is fixed at construction
 * and turns that popup off.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemChatBinding
import app.storage.entity.NotificationEntity as NotificationItem
import java.util.Calendar

internal class NotificationsAdapter(
    callback: (NotificationItem) -> Unit,
    val onDeleteClick: (NotificationItem) -> Unit,
    val onMarkAsReadClick: (NotificationItem) -> Unit,
    val onDownloadClick: (NotificationItem) -> Unit,
    val isSelectionMode: Boolean
) : ListAdapter<NotificationItem, NotificationViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding =
            ItemChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(this, binding)
    }

    /**
     * Every view is set on each bind because holders are reused between items.
     */
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.tvTitle.text = item.title
        val content = item.content
        binding.tvContent.text = content

        println("debug_$content")

        try {
            val packageManager = binding.root.context.packageManager
            // Throws NameNotFoundException when the package is not installed, which selects the
            // fallback drawable.
            val icon: Drawable = packageManager.getApplicationIcon(item.packageName)
            binding.ivAppIcon.setImageDrawable(icon)
        } catch (e: PackageManager.NameNotFoundException) {
            binding.ivAppIcon.setImageResource(R.drawable.ic_notifications_empty)
        }
        // Runs after the package icon is set, so a stored large icon takes precedence over it.
        val bytes = item.largeIcon
        if (bytes != null) {
            try {
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                binding.ivAppIcon.setImageBitmap(bmp)
            } catch (e: Exception) {
                Log.e("NotificationsAdapter", "Error loading large icon", e)
            }
        }
        val logoUrl = item.picture
        // The picture container is hidden when there are no bytes or decoding throws, so a
        // recycled row never keeps another item's picture.
        if (logoUrl != null) {
            try {
                val bmp = BitmapFactory.decodeByteArray(logoUrl, 0, logoUrl.size)
                binding.crView.visibility = View.VISIBLE
                binding.ivIconBig.setImageBitmap(bmp)
            } catch (e: Exception) {
                binding.crView.visibility = View.GONE
                Log.e("NotificationsAdapter", "Error loading large icon", e)
            }
        } else {
            binding.crView.visibility = View.GONE
        }
        val timestampInMillis = System.currentTimeMillis()
        // Formats the time relative to now with minute resolution; a timestamp 300000 ms before
        // now reads as 5 minutes ago.
        val formattedTime = DateUtils.getRelativeTimeSpanString(
            item.timestamp,
            timestampInMillis, DateUtils.MINUTE_IN_MILLIS
        )
        // Clicks on the item itself do nothing
        holder.binding.root.setOnClickListener { }

        // A new listener is created on each bind and captures this row's item.
        binding.root.setOnLongClickListener(ChatOptionsLongClickListener(holder.adapter, holder, item))
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = item.timestamp
        val formattedTimeAll = DateFormat.format("HH:mm, dd/MM/yyyy", calendar)
        binding.tvTime.text = formattedTime.toString()
    }

    /** Shows a new list of notifications (the collectors hand each emitted list here). */
    fun setItems(items: List<NotificationItem>) = submitList(items)

    companion object {
        private val DIFF_CALLBACK = ContactDiffCallback<NotificationItem>(0)

    }
}
