/*
 * Wraps the ad SDK's native ad loading in a suspend call and carries the per-placement state that
 * the listeners update. loadAd turns the configured ad unit ids into one or more sequential
 * requests; each request builds an AdLoader whose two listeners resume the suspended call with the
 * ad or null. lastImpressionTime doubles as a status: MAX_VALUE while a request is out, 0 after a
 * failure, otherwise the time of the last impression. logAdEvent stamps every analytics event with
 * the screen and the first ad unit id, and trackReloadNative pairs load and impression events per
 * ad.
 */
package com.base.ads.admob.nativead

import app.adapters.DispatchHolder
import adconfig.AdPosition
import adconfig.AdOrientation as AdTarget
import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import app.callbacks.SwitchCallback
import com.facebook.appevents.i_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import app.manager.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import views.ViewFinder
import nativeads.util.NativeAdUtils

class NativeAdModel(
    val appContext: Context,
    var screen: String,
    var adUnitIds: List<String>,
) {

    /**
     * Read by CachedNativeAdManager and NativeAdViewModel to decide on reloads.
     */
    var lastImpressionTime: Long = 0
    var impressionCallback: SwitchCallback? = null

    /**
     * Hash codes of ads logged as load_success that have not yet logged an impressed event.
     */
    private val trackedAdHashes = HashSet<Int>()

    suspend fun loadAd(
        adTarget: AdTarget,
        adChoicesPosition: AdPosition,
    ): LoadedAd? {
        // One id goes straight to a single request; an empty list goes to tryAdIds, which then
        // returns null without a request.
        return if (adUnitIds.size == 1) {
            loadAdWithId(adTarget, adChoicesPosition, adUnitIds.first())
        } else {
            tryAdIds(adTarget, adChoicesPosition, adUnitIds)
        }
    }

    private suspend fun loadAdWithId(
        adTarget: AdTarget,
        adChoicesPosition: AdPosition,
        adId: String,
    ): LoadedAd? {
        // Only the builder's construction runs on the IO dispatcher; the request itself starts
        // from the caller's context.
        val builder = withContext(Dispatchers.IO) {
            AdLoader.Builder(appContext, adId)
        }
        return suspendCoroutine<LoadedAd?> { continuation ->
            lastImpressionTime = Long.MAX_VALUE
            val adOptionsBuilder = NativeAdOptions.Builder()
                .setAdChoicesPlacement(
                    when (adChoicesPosition) {
                        AdPosition.LEFT -> NativeAdOptions.ADCHOICES_TOP_LEFT
                        AdPosition.RIGHT -> NativeAdOptions.ADCHOICES_TOP_RIGHT
                    }
                )
            if (ConfigManager.instance().getBoolean("enable_media_aspect_ratio")) {
                Log.i("NativeAdModel", "load: ${NativeAdUtils.toSizeCode(adTarget)}")
                adOptionsBuilder.setMediaAspectRatio(NativeAdUtils.toSizeCode(adTarget))
            }
            val holder = Ref.ObjectRef<LoadedAd>()
            // Both listeners get this one holder, so only the first callback resumes the
            // continuation.
            val safeContinuation = DispatchHolder(continuation, 15)
            val adLoader = builder
                .withNativeAdOptions(adOptionsBuilder.build())
                .forNativeAd(NativeAdLoadedListener(this@NativeAdModel, holder, safeContinuation, adId))
                .withAdListener(NativeAdListener(this@NativeAdModel, safeContinuation, holder))
                .build()
            logAdEvent("ad_start_load")
            // The suspension ends only when one of the listeners resumes it.
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    private suspend fun tryAdIds(
        adTarget: AdTarget,
        adChoicesPosition: AdPosition,
        adIds: List<String>,
    ): LoadedAd? {
        // With ids [a, b, c], if a fails and b loads, b's ad is returned and c is never requested;
        // each attempt waits for the previous one and logs its own ad_start_load.
        adIds.forEach { adId ->
            val ad = loadAdWithId(adTarget, adChoicesPosition, adId)
            if (ad != null) return ad
        }
        return null
    }

    fun logAdEvent(
        name: String,
        value: Double = 0.0,
        label: String = "",
    ) {
        i_2.q().apply {
            setName(name)
            setScreen(screen)
            setValue(value)
            setLabel(label)
            setType("native")
            // Events carry only the first id, even when a later one in the list served the ad.
            setAdUnitId(adUnitIds.firstOrNull().orEmpty())
            send(appContext)
        }
    }

    fun trackReloadNative(action: String, ad: NativeAd?) {
        if (!ConfigManager.instance().getBoolean("track_reload_native_resume")) return
        val isImpressed = action == "impressed"
        // An impressed event is logged only for an ad whose hash was recorded at load_success, and
        // the hash is removed, so each such load logs at most one impression; other actions are
        // always logged.
        if (isImpressed) {
            if (ad == null || !trackedAdHashes.contains(ad.hashCode())) {
                return
            }
            trackedAdHashes.remove(ad.hashCode())
        }

        try {
            val bundle = bundleOf("action_name" to action)
            FirebaseAnalytics.getInstance(appContext).logEvent("track_reload_native_resume", bundle)

            // Recorded after logEvent, so an exception there skips the record and the later
            // impression goes unlogged.
            if (action == "load_success" && ad != null) {
                trackedAdHashes.add(ad.hashCode())
            }
            if (ViewFinder.isEnabled()) Log.d("NativeAdModel", "trackReloadNative: ${trackedAdHashes.size} $bundle")
        } catch (e: Exception) {
            Log.w("NativeAdModel", "trackReloadNative: ", e)
        }
    }

}
