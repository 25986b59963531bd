package app.onboarding.config

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Stroke width 0 with a null stroke colour means no border by default.
 */
data class BackgroundUiConfig(
    @get:ColorRes val backgroundColorRes: Int,
    val strokeWidth: Int = 0,
    @get:ColorRes val strokeColorRes: Int? = null,
    @get:DrawableRes val drawableRes: Int? = null,
    val hasRipple: Boolean = true
) {
    /** Java callers pass the default-argument mask of the omitted parameters. */
    constructor(backgroundColorRes: Int, strokeWidth: Int, strokeColorRes: Int?, defaultsMask: Int) :
        this(backgroundColorRes, strokeWidth, strokeColorRes)

    /** The background colour under the name the language screen's back button reads. */
    val colorRes: Int get() = backgroundColorRes

    companion object {
        /** A copy with another drawable, everything else kept (Java callers pass the mask too). */
        @JvmStatic
        fun copy(source: BackgroundUiConfig, drawableRes: Int?, defaultsMask: Int): BackgroundUiConfig =
            source.copy(drawableRes = drawableRes)
    }
}
