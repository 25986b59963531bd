/*
 * Handles a successful full-screen native load. It stores the ad on its owner and clears the
 * loading flag, then starts preparing its background bitmap on the main dispatcher. It then runs
 * the done-action and logs an ad_load_success event.
 */
package app.listeners

import ads.nativebanner.NativeFullScreenAd
import ads.nativebanner.adBitmapLoader
import android.util.Log
import com.facebook.appevents.i_2
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind 5: the full-screen native loaded: it is kept, its background bitmap is prepared, the
 * load's done-action runs and the load is logged.
 */
class NativeAdLoadedDispatch(
    private val owner: NativeFullScreenAd,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val onLoadDone: Runnable,
    private val adUnitId: String,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        Log.d("NativeFullScreenAd", "loadAd: loaded ${ad.hashCode()}")
        owner.nativeAd = ad
        owner.isLoading = false
        // The bitmap job is launched, not awaited, so onLoadDone runs before the bitmap is ready;
        // the job is kept in owner.loadJob.
        owner.loadJob = CoroutineScope(Dispatchers.Main).launch { adBitmapLoader(ad, owner) }
        onLoadDone.run()
        i_2.q().apply {
            setAdType("native")
            setAdUnitId(adUnitId)
            setPlacement("native_full_${owner.screenName}")
            setEvent("ad_load_success")
        }.log(owner.appContext)
    }
}
