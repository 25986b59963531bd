/*
 * Handles a successful native banner load by wrapping the ad with its load time and appending it
 * to the manager's cache and the loaded holder. It then runs and clears the pending failure
 * runnable. A main-thread coroutine fetches a bitmap for the ad on the IO dispatcher and stores it
 * as the banner's blur bitmap, and the banner keeps that coroutine's job. The waiting load
 * coroutine is resumed before the paid-event listener is attached and success is reported.
 */
package ads.nativebanner

import ads.loader.loadNativeAdBitmap
import android.util.Log
import app.ads4.AdsUtils
import app.adapters.DispatchHolder
import ads.nativebanner.NativeBannerPaidListener as FeatureItemBinding
import com.facebook.appevents.i_2
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class NativeBannerLoadedListener(
    private val continuation: Continuation<Unit>,
    private val manager: NativeBannerManager,
    private val adUnitId: String,
    private val loadedRef: DispatchHolder,
    private val failedRef: DispatchHolder
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val data = NativeBannerData(nativeAd, System.currentTimeMillis())
        // The ad listener reads this holder on impression to mark this banner as shown.
        loadedRef.target = data
        manager.cachedAds.addLast(data)
        manager.isLoading = false

        (failedRef.target as Runnable?)?.run()

        failedRef.target = null
        data.blurJob = CoroutineScope(Dispatchers.Main).launch {
            val bitmap =
                withContext(context = Dispatchers.IO) { loadNativeAdBitmap(manager.adLoader, nativeAd) }

            // yield throws if blurJob was cancelled meanwhile, so a cancelled job never stores the
            // bitmap.
            yield()
            data.blurBitmap = bitmap

        }
        AdsUtils.safeResume(continuation, Unit)
        nativeAd.setOnPaidEventListener(FeatureItemBinding(nativeAd, 11, adUnitId, this.manager))
        Log.d(
            "NativeBannerAd",
            "loadAd: load success " + nativeAd.hashCode()
        )

        i_2.q().apply {
            setAdType("native")
            setAdUnitId(adUnitId)
            setPlacement("native_banner_${this@NativeBannerLoadedListener.manager.placement}")
            setEvent("ad_load_success")
        }.log(this.manager.adLoader)
    }
}
