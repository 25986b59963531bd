/*
 * Loads the native ad's bitmap off the main thread and hands it to the owner.
 */
package ads.nativebanner

import ads.loader.loadNativeAdBitmap
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun adBitmapLoader(nativeAd: NativeAd, owner: NativeFullScreenAd) {
    val context = owner.appContext

    val bitmap = withContext(Dispatchers.IO) {
        loadNativeAdBitmap(context, nativeAd)
    }
    // Throws if the caller was cancelled during loading, so no bitmap is assigned then.
    yield()
    owner.bitmap = bitmap
}
