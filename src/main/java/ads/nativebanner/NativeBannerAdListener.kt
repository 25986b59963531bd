/*
 * Reacts to lifecycle events of one native banner request. A failure clears the manager's loading
 * flag, runs and drops any pending failure runnable, and resumes the waiting load coroutine. An
 * impression marks the loaded banner as shown and may start the next load. Clicks and failures are
 * reported with ad type "native", the unit id and a native_banner_ placement.
 */
package ads.nativebanner

import android.util.Log
import app.manager.AdManager
import app.manager.ConfigManager
import app.ads4.AdsUtils
import app.adapters.DispatchHolder
import com.facebook.appevents.i_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.Continuation

internal class NativeBannerAdListener(
    private val continuation: Continuation<Unit>,
    private val manager: NativeBannerManager,
    private val adUnitId: String,
    private val failedRef: DispatchHolder,
    private val loadedRef: DispatchHolder
) : AdListener() {
    override fun onAdClicked() {
        AdManager.get().getTracker().onAdClicked()

        i_2.q().apply {
            setAdType("native")
            setAdUnitId(adUnitId)
            setPlacement("native_banner_${manager.placement}")
            setEvent("ad_click")
        }.log(manager.adLoader)

    }

    override fun onAdClosed() {
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("NativeBannerAd", "onAdFailedToLoad: " + adError.message)
        manager.isLoading = false

        (failedRef.target as Runnable?)?.run()
        // Nulled after running so the loaded listener, which shares this holder, cannot run the
        // same runnable again.
        failedRef.target = null
        AdsUtils.safeResume(continuation, Unit)

        i_2.q().apply {
            setAdType("native")
            setAdUnitId(adUnitId)
            setPlacement("native_banner_${manager.placement}")
            setEvent("ad_load_failed")
        }.log(manager.adLoader)
    }

    override fun onAdImpression() {
        Log.d(
            "NativeBannerAd",
            "onAdImpression: impressed " + (loadedRef.target as NativeBannerData?)?.nativeAd?.hashCode()
        )
        (loadedRef.target as NativeBannerData?)?.adsImpressed = true
        // Dropping the reference means a later impression for this request finds null and marks
        // nothing.
        loadedRef.target = null

        // The next ad is preloaded only when this config flag is on and the manager is not limited
        // to a single ad.
        if (ConfigManager.get().getBoolean("native_banner_load_next_when_show")) {
            if (!manager.singleAd) {
                manager.loadAd(PendingAdItem.Default)
            }
        }
    }

    override fun onAdLoaded() {
        Log.d("NativeBannerAd", "Ad loaded successfully.")
    }

    override fun onAdOpened() {
    }
}
