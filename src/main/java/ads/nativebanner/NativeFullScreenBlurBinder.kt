/*
 * Waits for a full-screen ad's blurred bitmap, joining its load job when the bitmap is missing. It
 * then sets the bitmap on an image view unless the activity is finishing or destroyed, and load
 * does the same as bind.
 */
package ads.nativebanner

import android.app.Activity
import android.util.Log
import android.widget.ImageView

internal class NativeFullScreenBlurBinder(
    private val ad: NativeFullScreenAd,
    private val activity: Activity,
    private val imageView: ImageView
) {
    suspend fun bind() {
        if (ad.bitmap == null) {
            ad.loadJob?.join()
        }
        val bitmap = ad.bitmap
        if (bitmap != null) {
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            try {
                imageView.setImageBitmap(bitmap)
            } catch (e: Exception) {
                Log.w("NativeFullScreenAd", "bindAdView: set blur", e)
            }
        }
    }

    suspend fun load() = bind()
}
