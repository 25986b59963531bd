/*
 * Holds one loaded native ad with its load time, blur job, blurred bitmap and impression flag.
 * destroy detaches the paid listener, destroys the ad and cancels the blur.
 */
package ads.nativebanner

import android.graphics.Bitmap
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Job

data class NativeBannerData(val nativeAd: NativeAd, val loadedTime: Long, var blurJob: Job? = null, var blurBitmap: Bitmap? = null, var adsImpressed: Boolean = false) {
    fun destroy() {
        Log.d("NativeBannerData", "destroy: ${nativeAd.hashCode()}")
        nativeAd.setOnPaidEventListener(null)
        nativeAd.destroy()
        blurJob?.cancel()
    }
}
