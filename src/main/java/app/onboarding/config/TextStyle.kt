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
) {
    /** The colour resource under the name the start pages' title reads. */
    val color: Int get() = colorRes

    /** The typeface under the name the apply-language text reads. */
    val fontRes: Typeface? get() = typeface
}
