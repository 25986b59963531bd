package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemNotificationAppBinding

/** A row of the app picker (the name NotificationAppsAdapter gives its view holder). */
internal class PendingAdItem(
    val adapter: NotificationAppsAdapter,
    val binding: ItemNotificationAppBinding,
) : RecyclerView.ViewHolder(binding.root)
