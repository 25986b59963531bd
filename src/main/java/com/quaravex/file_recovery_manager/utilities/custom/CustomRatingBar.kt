/*
 * Draws a horizontal row of star images for a rating and, when enabled, lets a tap set the rating.
 * XML attributes are read once in init; changing rating or ratingEnabled rebuilds every star view
 * through updateStars, while a tap only swaps the drawables of the stars held in starViews. After
 * a tap, the listener's bound item supplies a button whose text follows the chosen rating.
 */
package com.quaravex.file_recovery_manager.utilities.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.adapters.CompatHolder
import app.files.dao.FeatureItemBinding
import app.rating.RatingChangeListener
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.button.MaterialButton

class CustomRatingBar(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet), View.OnClickListener {

    /**
     * Backing value; init and onClick write it directly, which skips the rebuild that the rating
     * setter runs.
     */
    private var ratingValue: Float = 0f

    var rating: Float
        get() = ratingValue
        set(value) {
            ratingValue = value
            updateStars()
        }

    private var selectedStar: Drawable? = context.resources.getDrawable(R.drawable.select_star)
    private var unselectedStar: Drawable? = context.resources.getDrawable(R.drawable.unselect_star)
    /**
     * Number of stars drawn; setMaxItems changes it, but the row only changes on the next
     * updateStars call.
     */
    private var maxItems: Int = 5
    private var starSize: Float = 0f
    private var ratingEnabled: Boolean = false
    private var starViews: ArrayList<ImageView>? = null
    private var ratingChangeListener: RatingChangeListener? = null

    init {
        // The indices passed to the getters are positions within the CustomRatingBar styleable
        // array; each falls back to the value above when unset, and recycle runs in finally even
        // if reading throws.
        context.obtainStyledAttributes(attributeSet, R.styleable.CustomRatingBar, 0, 0).apply {
            try {
                selectedStar = getDrawable(2) ?: selectedStar
                unselectedStar = getDrawable(1) ?: unselectedStar
                ratingValue = getInteger(4, 0).toFloat()
                maxItems = getInteger(5, 5)
                ratingEnabled = getBoolean(0, false)
                starSize = getDimension(
                    3,
                    context.resources.getDimension(R.dimen.native_icon_size)
                )
            } finally {
                recycle()
            }
        }
        gravity = Gravity.CENTER
        updateStars()
    }

    fun setMaxItems(maxItems: Int) {
        this.maxItems = maxItems
    }

    fun setRatingEnabled(enabled: Boolean) {
        ratingEnabled = enabled
        updateStars()
    }

    fun setOnRatingChangeListener(listener: RatingChangeListener?) {
        ratingChangeListener = listener
    }

    fun updateStars() {
        gravity = Gravity.CENTER_HORIZONTAL
        removeAllViews()
        starViews = ArrayList()

        // Each star is starSize square with half of starSize as its top and bottom margin, so 48px
        // stars get 24px above and below.
        val starParams = FrameLayout.LayoutParams(starSize.toInt(), starSize.toInt()).apply {
            gravity = Gravity.CENTER
            val margin = (starSize / 2).toInt()
            setMargins(0, margin, 0, margin)
        }
        // Weight 1 makes the star containers share the row's width evenly.
        val itemParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            1.0F
        )

        val mediumMargin = resources.getDimensionPixelSize(R.dimen.medium_margin)
        itemParams.setMargins(mediumMargin, 0, mediumMargin, 0)

        // With rating 3.6 there are three full stars, then fraction 0.6 is at least 0.25 so the
        // fourth is also selected and the fifth is unselected; with rating 2.2 the third star
        // stays unselected because 0.2 is below 0.25.
        val limitedStars = rating.toInt()
        var starFraction = (rating - limitedStars).toDouble()

        for (index in 0 until maxItems) {
            val itemContainer = FrameLayout(context).apply {
                layoutParams = itemParams
            }
            val starImage = ImageView(context).apply {
                layoutParams = starParams
            }
            itemContainer.addView(starImage)
            // The tag carries the index that onClick reads back to compute the new rating.
            itemContainer.tag = index
            if (ratingEnabled) {
                itemContainer.setOnClickListener(this)
            }
            // starViews keeps the images in order so onClick can restyle them without rebuilding
            // the row.
            starViews!!.add(starImage)
            val drawableToUse = when {
                limitedStars > index -> selectedStar
                starFraction > 0 -> {
                    // Only the first star after the full ones shows the fractional part
                    val partial = if (starFraction < 0.25) unselectedStar else selectedStar
                    starFraction = 0.0
                    partial
                }
                else -> unselectedStar
            }
            starImage.setImageDrawable(drawableToUse)
            addView(itemContainer)
        }
    }

    override fun onClick(view: View) {
        // Tapping the container tagged 2 sets the rating to 3 and selects stars 0 to 2.
        val index = view.tag as Int
        ratingValue = (index + 1).toFloat()

        for (i in starViews!!.indices) {
            val drawable = if (i <= index) selectedStar else unselectedStar
            starViews!![i].setImageDrawable(drawable)
        }
        // The listener is cast to CompatHolder and its target to FeatureItemBinding; a rating of 3
        // or less shows the feedback text on the button, a higher one the store-rating text.
        ratingChangeListener?.apply {
            val binding = (this as CompatHolder).target as FeatureItemBinding
            if (ratingValue <= 3.0F) {
                (binding.button as MaterialButton).setText(R.string.settings_feedback)
            } else {
                (binding.button as MaterialButton).setText(R.string.rate_us_on_play_store)
            }
        }
    }
}
