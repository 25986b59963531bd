/*
 * Converts dp to whole pixels using the screen density, rounded to the nearest integer: 3 dp at
 * density 2.75 gives 8.
 */
package displayutil

import android.content.Context
import kotlin.math.roundToInt

object Dimens {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
