package socialapps

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import unnamed.SocialApp

/**
 * The row of app icons above the messages list. Tapping an icon selects that app alone and hands
 * it to [onAppClick], which shows that app's notifications.
 */
class SocialAppsAdapter(private val onAppClick: (Any?) -> Unit) :
    RecyclerView.Adapter<SocialAppsAdapter.IconHolder>() {
    private var items: List<SocialApp> = emptyList()

    class IconHolder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    /** The package of the app whose chip is selected, or "" for all selected apps. */
    val selectedPackage: String get() = items.firstOrNull { it.isSelected }?.packageName ?: ""

    fun setItems(apps: List<SocialApp>) {
        items = apps
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
        val size = dp(40f, parent)
        val icon = ImageView(parent.context)
        icon.layoutParams = RecyclerView.LayoutParams(size, size)
        val padding = dp(4f, parent)
        icon.setPadding(padding, padding, padding, padding)
        icon.setBackgroundResource(R.drawable.bg_tab_selector)
        return IconHolder(icon)
    }

    private fun dp(value: Float, parent: ViewGroup): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, parent.resources.displayMetrics).toInt()

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        val app = items[position]
        if (app.appIcon != null) holder.icon.setImageDrawable(app.appIcon) else holder.icon.setImageResource(R.drawable.ic_app_default)
        holder.icon.contentDescription = app.packageName
        holder.icon.isSelected = app.isSelected
        holder.icon.setOnClickListener {
            items.forEach { it.isSelected = it.packageName == app.packageName }
            notifyDataSetChanged()
            onAppClick(app)
        }
    }
}
