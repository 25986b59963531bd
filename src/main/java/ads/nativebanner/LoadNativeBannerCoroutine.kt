/*
 * Starts one native ad request for the manager and suspends until a listener resumes the
 * coroutine. The loaded listener and the ad listener share the same continuation and both holders,
 * passed in swapped order, so either success or failure resumes the caller through
 * AdsUtils.safeResume.
 */
package ads.nativebanner

import app.adapters.DispatchHolder
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.coroutines.suspendCoroutine

internal suspend fun loadNativeBanner(
    manager: NativeBannerManager,
    adUnitId: String,
    loadedRef: DispatchHolder,
    failedRef: DispatchHolder
) {
    // Only the two listeners below resume this; if neither fires, the coroutine and anything
    // joining it stay suspended.
    suspendCoroutine<Unit> { continuation ->
        AdLoader.Builder(manager.adLoader, adUnitId).withNativeAdOptions(
            NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()
        ).forNativeAd(
            NativeBannerLoadedListener(
                continuation,
                manager,
                adUnitId,
                loadedRef,
                failedRef
            )
        ).withAdListener(
            NativeBannerAdListener(
                continuation,
                manager,
                adUnitId,
                failedRef,
                loadedRef
            )
        ).build().loadAd(AdRequest.Builder().build())
    }

}
