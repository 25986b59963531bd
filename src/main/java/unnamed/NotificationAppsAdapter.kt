/*
 * Lists apps with a selection radio button and reports taps through callback. items holds the full
 * list. Filtering reads items and submits the matching subset through SearchFilter mode 0, so
 * items must be set before filtering, and filtering never changes it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import com.melbenex.restorephotosvideos.recoverdeleteddata.databinding.ItemNotificationAppBinding

internal class NotificationAppsAdapter(
    val callback: (NotificationApp) -> Unit
) : ListAdapter<NotificationApp, PendingAdItem>(DIFF_CALLBACK),
    Filterable {

    /**
     * Unfiltered source for SearchFilter; an empty or null query resubmits this whole list.
     */
    var items: List<NotificationApp> = emptyList()

    /** The list differ; submitting through it keeps [items] as the unfiltered source. */
    val differ: NotificationAppsAdapter get() = this

    /** Filters the shown apps by name; null or empty shows them all. */
    fun filter(query: String?) = getFilter().filter(query)

    override fun getFilter(): Filter {
        // A new filter is created on each call.
        return SearchFilter(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingAdItem {
        val binding =
            ItemNotificationAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PendingAdItem(adapter = this, binding = binding)
    }

    override fun onBindViewHolder(holder: PendingAdItem, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            ivAppIcon.setImageDrawable(item.appIcon)
            tvAppName.text = item.appName
            // Both views show the flag, but the adapter never toggles it; the callback decides.
            root.isSelected = item.isSelected
            radioButton.isSelected = item.isSelected
            root.setOnClickListener {
                holder.adapter.callback(item)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = ContactDiffCallback<NotificationApp>(6)

    }
}
