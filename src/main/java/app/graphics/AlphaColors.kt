package app.graphics

import androidx.core.graphics.ColorUtils

/** The color with its alpha set to [alpha] (0..255): the ripple tint of UiHelpers.applyBackgroundStyle. */
object AlphaColors {
    @JvmStatic
    fun setAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
