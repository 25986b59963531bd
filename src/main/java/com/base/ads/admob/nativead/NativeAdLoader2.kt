package com.base.ads.admob.nativead

import adconfig.AdOrientation
import nativeads.util.NativeAdUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Loads a native ad through the ad model and publishes the result and
 * state on the view-model's LiveData fields.
 */
class NativeAdLoader2(
    private val ad: NativeAdViewModel,
    private val trackReloadEvents: Boolean,
) {
    suspend fun loadAd(coroutineScope: CoroutineScope) {
        // LOADING is set before the load suspends, so observers see a state straight away.
        ad.adStateLiveData.value = AdState.LOADING
        val config = ad.config
        val orientation =
            if (config.orientation == AdOrientation.LANDSCAPE) AdOrientation.LANDSCAPE else AdOrientation.ALL
        val alignView = NativeAdUtils.getAlignment(config)
        val nativeAd = ad.adModel.loadAd(orientation, alignView)
        if (nativeAd != null) {
            // A loaded ad is queued before the cancellation check, so it is still kept if the
            // scope is cancelled during loading.
            NativeAdRepository.enqueue(nativeAd, ad.config.type.isPriority())
        }
        // If the scope was cancelled, this throws. Nothing is published and the state stays
        // LOADING.
        coroutineScope.ensureActive()
        ad.nativeAdLiveData.value = nativeAd
        if (trackReloadEvents) {
            if (ad.nativeAdLiveData.value == null) {
                ad.adModel.trackReloadNative("load_failed", null)
            } else {
                ad.adModel.trackReloadNative(
                    "load_success", (ad.nativeAdLiveData.value as LoadedAd?)?.nativeAd
                )
            }
        }
        // Set last, after the ad itself: HIDE when no ad loaded, SHOW otherwise.
        ad.adStateLiveData.value =
            if (ad.nativeAdLiveData.value == null) AdState.HIDE else AdState.SHOW
    }
}
