package app.onboarding.config

import android.graphics.Typeface
import androidx.annotation.ColorRes

/**
 * How a text view of the start screens looks: colour resource, size in pixels, typeface and
 * gravity. Null leaves the view's own value.
 */
data class TextStyle @JvmOverloads constructor(
    @get:ColorRes val colorRes: Int,
    val textSize: Float? = null,
    val typeface: Typeface? = null,
    val gravity: Int? = null,
)
