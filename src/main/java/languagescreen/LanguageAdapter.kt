/*
 * The adapter keeps the chosen row as an index into items, with -1 for none. setSelectedLanguage
 * moves that index and rebinds the old and new rows. select does the same, then reports the item
 * to onSelected and, when one is set, to the pointing listener. Each row binds its check icon,
 * selected state, divider and style from that index. showPointing turns on a mode where row 1
 * plays a click animation until a row is picked.
 */
package languagescreen

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads4.LanguageItem
import app.onboarding.config.LanguageUiConfig
import app.ui3.UiHelpers
import com.airbnb.lottie.LottieAnimationView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.util.Locale

/**
 * The language list of the language screens: one item_language row per config.languageItems entry,
 * named in its own language, the selected row in the config's selected style. A tap selects the row
 * and reports it to [onSelected].
 */
class LanguageAdapter(
    val config: LanguageUiConfig,
    private val onSelected: (LanguageItem) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {
    val items: List<LanguageItem> = config.languageItems
    /**
     * Index of the selected row in items; -1 means none, and only setSelectedLanguage changes it.
     */
    var position = -1
        private set
    private var pointing = false
    private var pointListener: ((LanguageItem) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.language_icon)
        val name: TextView = view.findViewById(R.id.language_name)
        val check: ImageView = view.findViewById(R.id.language_check)
        val clickAnim: LottieAnimationView = view.findViewById(R.id.click_anim)
        val divider: View = view.findViewById(R.id.divider)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: Holder, index: Int) {
        val item = items[index]
        val selected = index == position
        holder.icon.setImageResource(item.iconRes)
        // With no content, the row names the locale's language in that same language with its
        // first letter title-cased; e.g. fr/FR gives "français", shown as "Français".
        holder.name.text = item.content.ifEmpty {
            Locale(item.language, item.country).let { it.getDisplayLanguage(it).replaceFirstChar { c -> c.titlecase(it) } }
        }
        holder.check.setImageResource(if (selected) R.drawable.language_check else R.drawable.language_uncheck)
        holder.itemView.isSelected = selected
        holder.divider.visibility = if (config.itemConfig?.showDivider == true) View.VISIBLE else View.GONE
        val style = if (selected) config.itemConfig?.getActiveConfig() else config.itemConfig?.normalConfig
        style?.let {
            UiHelpers.applyTextStyle(holder.name, it.text)
            UiHelpers.applyBackgroundStyle(holder.itemView, it.background, config.getOneRadius(holder.itemView.context))
        }
        // The hand shows only on row 1, only in pointing mode and only while no row is selected; a
        // hidden one is cancelled so a recycled holder stops playing it.
        holder.clickAnim.visibility = if (pointing && index == 1 && position < 0) View.VISIBLE else View.GONE
        if (holder.clickAnim.visibility == View.GONE) holder.clickAnim.cancelAnimation()
        holder.itemView.setOnClickListener { select(item) }
    }

    /** Marks [item] selected and reports it. */
    fun select(item: LanguageItem) {
        setSelectedLanguage(item)
        onSelected(item)
        pointListener?.invoke(item)
    }

    /** Marks [item] selected (null: none) without reporting it. */
    fun setSelectedLanguage(item: LanguageItem?) {
        val old = position
        // indexOf compares by equality; an item not in items yields -1, the same as no selection.
        position = if (item == null) -1 else items.indexOf(item)
        if (old >= 0) notifyItemChanged(old)
        if (position >= 0) notifyItemChanged(position)
        // The first pick in pointing mode also rebinds row 1 so its hand hides, unless row 1
        // itself was just picked and already rebound; e.g. picking row 3 rebinds rows 3 and 1.
        if (pointing && old < 0 && position >= 0 && position != 1 && items.size > 1) notifyItemChanged(1)
    }

    fun currentSelection(): LanguageItem? = items.getOrNull(position)

    fun selectedLanguage(): LanguageItem? = currentSelection()

    companion object {
        /**
         * The pointing hint: nothing is preselected and a hand animates on a row until the user
         * picks one; the picked item goes to [onSelected] too.
         */
        fun showPointing(
            owner: Any?,
            activity: Activity,
            list: RecyclerView,
            adContainer: FrameLayout,
            adapter: LanguageAdapter,
            onSelected: (LanguageItem) -> Unit,
        ) {
            adapter.pointing = true
            adapter.pointListener = onSelected
            adapter.notifyDataSetChanged()
            // Posted so it runs after the rebind and layout; if row 1 has no holder by then, the
            // animation does not start.
            list.post { list.findViewHolderForAdapterPosition(1)?.let { (it as Holder).clickAnim.playAnimation() } }
        }
    }
}
