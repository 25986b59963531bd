package ads.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import androidx.core.graphics.drawable.toDrawable
import kotlinx.coroutines.yield

class NativeAdImageLoader(
    private val context: Context,
    private val nativeAd: NativeAd
) {
    suspend fun load(): Drawable? {
        // Glide get() blocks the calling thread. Only the first ad image is used, and a failed or
        // missing load returns null.
        val bitmap = try {
            Glide.with(context)
                .asBitmap()
                .load(nativeAd.images[0].uri)
                .submit()
                .get()
                .also { yield() }
        } catch (e: Exception) {
            Log.e("AdsExtension", "bindAdView: ", e)
            return null
        }

        // Conversion failures also return null, so callers only handle null.
        return try {
            bitmap.toDrawable(context.resources)
        } catch (e: Exception) {
            Log.e("AdsExtension", "bindAdView: ", e)
            null
        }
    }

}
