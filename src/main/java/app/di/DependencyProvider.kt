package app.di

import android.content.Context
import android.graphics.Bitmap

/** Image helpers of the native ads (TaskRunnable kind 3). */
object DependencyProvider {
    /**
     * A native's image made ready for its view: no wider than the screen (scaled down, aspect
     * kept), so a large creative does not hold a full-size bitmap. Smaller ones pass as they are.
     */
    @JvmStatic
    fun prepareBitmap(context: Context, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val maxWidth = context.resources.displayMetrics.widthPixels
        if (maxWidth <= 0 || bitmap.width <= maxWidth) return bitmap
        val height = (bitmap.height.toLong() * maxWidth / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true)
    }
}
