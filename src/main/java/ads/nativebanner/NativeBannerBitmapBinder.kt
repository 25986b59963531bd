/*
 * Waits for a native banner's blurred bitmap, then puts it into an image view. If no bitmap is
 * cached yet, bind suspends until the blur job ends and reads the bitmap again. A bitmap that is
 * still missing leaves the view untouched, and a failure while setting it is only logged.
 */
package ads.nativebanner

import android.util.Log
import android.widget.ImageView
import kotlinx.coroutines.yield

internal class NativeBannerBitmapBinder(
    private val bannerData: NativeBannerData,
    private val bannerView: NativeBannerView,
    private val imageView: ImageView
) {
    suspend fun bind() {
        Log.d("NativeBannerView", "bindAdView: await load bitmap ${bannerData.blurBitmap != null}")
        if (bannerData.blurBitmap == null) {
            // A null blurJob skips the wait, so the bitmap is read again at once.
            bannerData.blurJob?.join()
            yield()
        }
        val bitmap = bannerData.blurBitmap
        if (bitmap != null) {
            try {
                Log.d(
                    "NativeBannerView",
                    "bindAdView: start set bitmap ${bannerView.hashCode()}"
                )
                imageView.setImageBitmap(bitmap)
                Log.d(
                    "NativeBannerView",
                    "bindAdView: set bitmap  ${bannerView.hashCode()} ${bitmap.hashCode()}"
                )
            } catch (e: Exception) {
                Log.w("NativeBannerView", "bindAdView: ", e)
            }
        }
    }
}
