/*
 * Scales and fades each start page by its distance from centre, clamped to 0..1; any kind other
 * than 7 takes the zoom branch.
 */
package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** The start pages' page animation: kind 7 fades and shrinks the leaving page, kind 8 zooms. */
class StartPageTransformer(private val kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        when (kind) {
            7 -> {
                page.alpha = 1f - offset
                // Offset 0.5 gives alpha 0.5 and scale 0.875.
                val scale = 1f - 0.25f * offset
                page.scaleX = scale
                page.scaleY = scale
            }
            else -> {
                // Offset 1 gives scale 0.85 and alpha 0.5.
                val scale = 0.85f + 0.15f * (1f - offset)
                page.scaleX = scale
                page.scaleY = scale
                page.alpha = 0.5f + 0.5f * (1f - offset)
            }
        }
    }
}
