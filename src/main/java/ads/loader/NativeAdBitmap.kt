package ads.loader

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad's first image as a bitmap (for the blurred background of the native banner and
 * full-screen native), or null without one. Blocks: call it off the main thread.
 */
fun loadNativeAdBitmap(context: Context, nativeAd: NativeAd): Bitmap? {
    val uri = nativeAd.images.firstOrNull()?.uri ?: return null
    return try {
        Glide.with(context).asBitmap().load(uri).submit().get()
    } catch (e: Exception) {
        Log.e("AdsExtension", "loadNativeAdBitmap: ", e)
        null
    }
}
