/*
 * Receives the ad SDK's lifecycle callbacks for one request made in NativeAdModel.loadAdWithId. It
 * shares that request's DispatchHolder with NativeAdLoadedListener, so whichever callback comes
 * first resumes the waiting coroutine and nulls the holder. It also shares the ObjectRef that the
 * loaded listener fills with the ad.
 */
package com.base.ads.admob.nativead

import app.adapters.DispatchHolder
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import continuations.safeResume
import app.manager.AdManager
import app.manager.ConfigManager
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

internal class NativeAdListener(
    private val adModel: NativeAdModel,
    private val continuation: DispatchHolder,
    private val adHolder: Ref.ObjectRef<LoadedAd>,
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        adModel.logAdEvent("ad_click")
        AdManager.getInstance().getAdClickTracker().markClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Reset to 0 so NativeAdViewModel treats it as having no valid impression time.
        adModel.lastImpressionTime = 0
        adModel.logAdEvent("ad_load_failed")
        // Resumes the waiting load with null, which makes tryAdIds move on to the next id;
        // clearing the value afterwards stops a later callback from resuming twice.
        @Suppress("UNCHECKED_CAST")
        (continuation.value as Continuation<LoadedAd?>?)?.let { safeResume(it, null) }
        continuation.value = null
        Log.d("NativeAdModel", "onAdFailedToLoad: ${error.message}")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        adModel.lastImpressionTime = System.currentTimeMillis()
        adModel.logAdEvent("ad_show")
        Log.d("NativeAdModel", "onAdImpression: impressed")

        // The ad in the holder gets the impression time and, when the repository flag is on, is
        // dropped from both repository queues so it is not handed out again.
        adHolder.element?.let { loadedAd ->
            loadedAd.loadedTime = adModel.lastImpressionTime
            if (ConfigManager.instance().getBoolean("native_repository_enable")) {
                NativeAdRepository.normalQueue.removeIf(SameAdPredicate(loadedAd))
                NativeAdRepository.priorityQueue.removeIf(SameAdPredicate(loadedAd))
            }
        }
        // Cleared so a second impression does not repeat the stamping and removal.
        adHolder.element = null
        adModel.impressionCallback?.onImpression()
    }
}
