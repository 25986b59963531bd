/*
 * Holds one native ad and its display state for a view's lifetime, with loads scoped to
 * viewModelScope. Construction starts a first load. reloadNative filters reload requests through
 * the ad state and the model's lastImpressionTime before loadNativeAd takes an ad from
 * NativeAdRepository or starts NativeAdLoader2. loadNextNative separately drives timed refreshes
 * through NextNativeAdLoader, bounded by a remote-config count.
 */
package com.base.ads.admob.nativead

import adconfig.NativeAdConfig
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.comparisons.maxOf
import app.manager.ConfigManager
import kotlinx.coroutines.launch
import views.ViewFinder

class NativeAdViewModel(
    val adModel: NativeAdModel,
    val config: NativeAdConfig
) : ViewModel() {

    val nativeAdLiveData = MutableLiveData<LoadedAd?>()
    val adStateLiveData = MutableLiveData<AdState>()
    val pendingLiveData = MutableLiveData<AdState?>(null)

    /**
     * Guards against overlapping refresh jobs; cleared when the job completes for any reason.
     */
    var refreshing = false
    var refreshCount = 0

    /** Counted by NextNativeAdLoader per next ad: the refresh count loadNextNative bounds. */
    var nextNativeCount: Int
        get() = refreshCount
        set(value) { refreshCount = value }

    init {
        Log.d("AdsViewModel", ": init")
        // adStateLiveData is still null here, so this first call always reaches loadNativeAd.
        reloadNative(false)
    }

    override fun onCleared() {
        // Destroys the held ad when the view model goes away.
        nativeAdLiveData.value?.destroy()
        nativeAdLiveData.value = null
    }

    fun loadNextNative() {
        if (refreshing) return
        // A config value of 10 gives a cap of 10; a value of 1 is raised to 3.
        val maxCount = maxOf(
            ConfigManager.instance().getLong("native_max_refresh_count", 10L),
            3L
        )
        if (refreshCount >= maxCount) return
        if (nativeAdLiveData.value?.isValid() == true) {
            val screen = adModel.screen
            if (screen.isEmpty()) return
            ViewFinder.d("AdsViewModel", "loadNextNative: screen $screen")
            val time = ConfigManager.instance().getLong("native_${screen}_refresh_time", 0L)
            // A per-screen refresh time of 3000 ms, or the default 0, disables refreshing; 5000 or
            // more starts it.
            if (time < 5000) return
            refreshing = true
            viewModelScope.launch {
                NextNativeAdLoader(this@NativeAdViewModel, time).loadNext(this)
            }.invokeOnCompletion {
                refreshing = false
            }
        }
    }

    fun loadNativeAd(
        isReload: Boolean,
    ) {
        // A queued ad from the repository is shown at once; a network load starts only when none
        // is queued.
        NativeAdRepository.dequeue(config.type.isPriority())?.let { ad ->
            ViewFinder.d("AdsViewModel", "reloadNative: get from repository ${ad.isValid()}")
            nativeAdLiveData.value = ad
            adStateLiveData.value = AdState.SHOW
        } ?: run {
            viewModelScope.launch {
                NativeAdLoader2(this@NativeAdViewModel, isReload).loadAd(this)
            }
        }
    }

    fun reloadNative(isReload: Boolean) {
        Log.d(
            "AdsViewModel",
            "reloadNative: ${adStateLiveData.value.toString()} ${adModel.lastImpressionTime}"
        )
        if (isReload) {
            adModel.trackReloadNative("start_reload", null)
        }
        // A LOADING state returns early for both first loads and reloads.
        when (adStateLiveData.value) {
            AdState.LOADING -> {
                if (isReload) {
                    adModel.trackReloadNative("canceled_by_loading", null)
                }
                return
            }

            else -> {
                // 0 after a failure and Long.MAX_VALUE while a request is out both mean there is
                // no impression time to reload from.
                val isValid =
                    adModel.lastImpressionTime != Long.MAX_VALUE && adModel.lastImpressionTime != 0L

                // A reload after a failed request (0) while the state is SHOW is cancelled; the
                // same reload with state HIDE goes ahead.
                if (isReload && !isValid &&
                    adStateLiveData.value != AdState.HIDE
                ) {
                    adModel.trackReloadNative("canceled_by_time", null)
                    return
                }
            }
        }
        loadNativeAd(isReload)
    }

}
