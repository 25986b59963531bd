@file:JvmName("TextStyles")

package styles

import android.content.Context
import android.graphics.Typeface
import app.onboarding.config.TextStyle

// Text styles of the start screens' configs (LanguageActivity, StartPageActivity). The Java callers
// pass, last, the default-argument mask of the parameters they leave out.

/** Plain text in colorRes; textSize in pixels or null for the view's own size. */
fun createTextStyle(context: Context, colorRes: Int, textSize: Float?, defaultsMask: Int): TextStyle =
    TextStyle(colorRes, textSize)

/** A bold title in colorRes. */
fun createTitleStyle(context: Context, colorRes: Int, textSize: Float, defaultsMask: Int): TextStyle =
    TextStyle(colorRes, textSize, Typeface.DEFAULT_BOLD)

/** The text of a button drawn on its own background (the start page's next button). */
fun createBackground(context: Context, colorRes: Int, textSize: Float, defaultsMask: Int): TextStyle =
    TextStyle(colorRes, textSize)
