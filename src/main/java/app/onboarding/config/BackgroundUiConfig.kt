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
)
