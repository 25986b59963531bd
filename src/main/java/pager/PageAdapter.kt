/*
 * The adapter picks a view type for each entry of config.pages: 1 for the PageTypeMarker entry,
 * which gets an empty full-size frame, and 0 for the rest, which get a PageHolder. PageHolder
 * builds its column of image, title and description in code. On each bind it reads the adapter's
 * config styles and its current safeBottom, so a changed safeBottom takes effect as rows rebind.
 */
package pager

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.config.PageConfig
import app.pages.PageTypeMarker
import ui.applyTextStyle

/** One start page: a picture, a title and a description. */
data class StartPage(val imageRes: Int, val titleRes: Int, val descriptionRes: Int)

/**
 * The start pages of [config]: a StartPage each, or an empty full-screen frame where PageTypeMarker
 * stands (the full-screen native ad). safeBottom keeps the text clear of the system bars.
 */
class PageAdapter(var safeBottom: Insets, val config: PageConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set while attached to a list and cleared again on detach.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount() = config.pages.size

    /**
     * Entries equal to PageTypeMarker get view type 1; every other entry gets 0 and must be a
     * StartPage to bind.
     */
    override fun getItemViewType(position: Int) = if (config.pages[position] == PageTypeMarker) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (viewType == 1) return object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { layoutParams = lp }) {}
        return PageHolder(LinearLayout(parent.context).apply { layoutParams = lp }, this)
    }

    /**
     * Marker frames aren't PageHolders and bind nothing; a non-marker entry that isn't a StartPage
     * throws at the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PageHolder)?.bind(config.pages[position] as StartPage)
    }
}

class PageHolder(private val root: LinearLayout, private val adapter: PageAdapter) : RecyclerView.ViewHolder(root) {
    private val image = ImageView(root.context)
    private val title = TextView(root.context)
    private val description = TextView(root.context)

    init {
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        // 24 dp of side padding in pixels; at density 2.0 that is 48 px.
        val side = (24 * root.resources.displayMetrics.density).toInt()
        root.setPadding(side, 0, side, 0)
        val size = (160 * root.resources.displayMetrics.density).toInt()
        root.addView(image, LinearLayout.LayoutParams(size, size))
        root.addView(title)
        root.addView(description)
    }

    fun bind(page: StartPage) {
        image.setImageResource(page.imageRes)
        title.setText(page.titleRes)
        description.setText(page.descriptionRes)
        adapter.config.titleStyle?.let { title.applyTextStyle(it) }
        adapter.config.descriptionStyle?.let { description.applyTextStyle(it) }
        bindWithSafeBottom(adapter.safeBottom)
    }

    fun bindWithSafeBottom(insets: Insets) {
        // Top padding comes from insets.top, the bottom is zeroed, and the side padding set in
        // init is kept.
        root.setPadding(root.paddingLeft, insets.top, root.paddingRight, 0)
    }
}
