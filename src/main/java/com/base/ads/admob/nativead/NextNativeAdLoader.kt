/*
 * Gets the next native ad from the repository queue, or from a fresh load, and posts it to the
 * view-model only after a minimum delay.
 */
package com.base.ads.admob.nativead

import adconfig.AdOrientation
import views.ViewFinder
import nativeads.util.NativeAdUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Takes a queued native ad or loads a new one, and applies it once the
 * delay has passed and the scope is still active.
 */
class NextNativeAdLoader(
    private val ad: NativeAdViewModel,
    private val minImpressionDelayMillis: Long,
) {
    suspend fun loadNext(coroutineScope: CoroutineScope) {
        // The delay runs alongside the fetch, so a fast fetch still waits the full
        // minImpressionDelayMillis before posting, while a slow fetch adds no extra wait.
        val delayJob = coroutineScope.launch {
            AdDelayTimer(minImpressionDelayMillis).await()
        }
        var nextNativeAd = NativeAdRepository.dequeue(ad.config.type.isPriority())
        val fromQueue = nextNativeAd != null
        if (nextNativeAd == null) {
            val config = ad.config
            val orientation =
                if (config.orientation == AdOrientation.LANDSCAPE) AdOrientation.LANDSCAPE else AdOrientation.ALL
            val alignView = NativeAdUtils.getAlignment(config)
            nextNativeAd = ad.adModel.loadAd(orientation, alignView)
        }
        ViewFinder.d("AdsViewModel", "loadNextNative: loaded ${nextNativeAd != null}")
        if (nextNativeAd != null) {
            // Only freshly loaded ads are enqueued; a dequeued ad is not put back, and
            // nextNativeCount grows for either source.
            if (!fromQueue) NativeAdRepository.enqueue(nextNativeAd, ad.config.type.isPriority())
            ad.nextNativeCount++
        }
        delayJob.join()
        // postValue can be called from any thread; nothing is posted if the scope stopped being
        // active during the wait.
        if (nextNativeAd != null && coroutineScope.isActive) {
            ad.nativeAdLiveData.postValue(nextNativeAd)
            ViewFinder.d("AdsViewModel", "loadNextNative: applied")
        }
    }
}
