/*
 * A RecyclerView holder for one language row that styles itself from LanguageUiConfig. Paddings
 * are applied once, at creation. bindState restyles the row on every bind, handing selected rows
 * to LanguageViewUtils and styling unselected rows here. Clicks reach onItemClick through
 * ClickDispatcher kind 0, which reads the callback from this holder.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import binding.LanguageItemBinding
import app.onboarding.config.LanguageUiConfig
import app.tasks.LanguageViewUtils
import app.ui3.UiHelpers

class SelectableViewHolder(
    val binding: LanguageItemBinding,
    val uiConfig: LanguageUiConfig,
    val onItemClick: ItemClickCallback,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    init {
        LanguageViewUtils.applyPaddings(binding, uiConfig)
    }

    /**
     * The unselected branch sets background, text, divider and icon itself, so a recycled row does
     * not keep earlier styling in those views.
     */
    fun bindState(isSelected: Boolean) {
        if (isSelected) {
            LanguageViewUtils.applySelectionState(binding, uiConfig)
            return
        }

        val binding = binding
        val uiConfig = uiConfig
        val unselected = binding.ratingIds as TextView
        val divider = binding.tintTargetIds as View
        val container = binding.root as ConstraintLayout
        val itemConfig = uiConfig.itemConfig
        // With no itemConfig at all, no background or text style is applied. The divider is still
        // hidden and the icon falls back to the fixed resource below.
        if (itemConfig == null || !itemConfig.showDivider) {
            val normal = itemConfig?.normalConfig
            if (normal != null) {
                // Unselected rows without a divider get rounded corners from getOneRadius, while
                // divider mode passes 0 radius.
                val radius2 =
                    uiConfig.getOneRadius(LanguageViewUtils.getRootContext(binding))
                UiHelpers.applyBackgroundStyle(
                    container, normal.background, radius2
                )
                UiHelpers.applyTextStyle(unselected, normal.text)
            }
            divider.visibility = View.GONE
        } else {
            // With a divider the stroke moves from the background to the divider line
            val normal = itemConfig.normalConfig
            val bg = normal.background
            // The stroke color is dropped from the row background and its width and color go to
            // the divider. For example, a strokeWidth of 2 makes the divider 2 pixels tall.
            val scaled = bg?.copy(strokeColorRes = null)
            UiHelpers.applyBackgroundStyle(
                container, scaled, 0.0f
            )
            val bg2 = normal.background
            if (bg2 != null) {
                val join = divider.layoutParams
                join.height = bg2.strokeWidth
                // Assigning layoutParams back triggers a relayout, so the new height takes effect.
                divider.layoutParams = join
                val strokeColorRes = bg2.strokeColorRes
                if (strokeColorRes != null) {
                    divider.setBackgroundResource(strokeColorRes)
                }
            }
            UiHelpers.applyTextStyle(unselected, normal.text)
            divider.visibility = View.VISIBLE
        }
        // When no drawableRes is configured, a fixed resource id is used.
        val res = itemConfig?.normalConfig?.background?.drawableRes ?: 2131231241

        (binding.fillIds as ImageView).also { iv ->
            iv.setImageResource(res)
            // Clearing isSelected makes a state-list icon show its unselected state.
            iv.isSelected = false
        }
    }

    fun playClickAnimation(play: Boolean) {
        val animationView = binding.clickAnim as LottieAnimationView
        if (play) {
            // The extension functions below map f to playAnimation and c to cancelAnimation.
            // Visibility is switched together with playback, so a cancelled animation is also
            // hidden.
            animationView.f()
            animationView.visibility = View.VISIBLE
        } else {
            animationView.c()
            animationView.visibility = View.GONE
        }
    }
}

/** The Lottie calls under the names the shrunk code used (play / cancel). */
private fun LottieAnimationView.f() = playAnimation()
private fun LottieAnimationView.c() = cancelAnimation()
