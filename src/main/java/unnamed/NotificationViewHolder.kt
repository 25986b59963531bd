package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemChatBinding

/** A stored-notification row; it keeps its adapter so the row's listeners reach the callbacks. */
internal class NotificationViewHolder(
    val adapter: NotificationsAdapter,
    val binding: ItemChatBinding,
) : RecyclerView.ViewHolder(binding.root)
