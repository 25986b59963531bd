/*
 * Receives the loaded ad for one request, wraps it in a LoadedAd stamped with the load time,
 * attaches a paid-event listener, and resumes the coroutine waiting in NativeAdModel.loadAdWithId.
 */
package com.base.ads.admob.nativead

import app.adapters.DispatchHolder
import com.base.ads.admob.nativead.NativePaidEventListener as ItemCardBinding
import com.google.android.gms.ads.nativead.NativeAd
import continuations.safeResume
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

internal class NativeAdLoadedListener(
    private val adModel: NativeAdModel,
    private val adHolder: Ref.ObjectRef<LoadedAd>,
    private val continuation: DispatchHolder,
    private val adId: String,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        adModel.logAdEvent("ad_load_success")
        // A missing responseInfo throws on !! and is caught, so the adapter name falls back to the
        // literal "Unknow".
        val adapterName = try {
            ad.responseInfo!!.mediationAdapterClassName
        } catch (e: Exception) {
            "Unknow"
        }
        val responseInfo = ad.responseInfo
        // Stored in the shared holder so NativeAdListener can stamp and dequeue the same ad on its
        // impression.
        adHolder.element = LoadedAd(ad, System.currentTimeMillis())
        ad.setOnPaidEventListener(
            ItemCardBinding(adModel, adId, adapterName, responseInfo, ad)
        )
        @Suppress("UNCHECKED_CAST")
        (continuation.value as Continuation<LoadedAd?>?)?.let { safeResume(it, adHolder.element) }
        // Cleared after resuming so a later failure callback on the shared holder does nothing.
        continuation.value = null
    }
}
