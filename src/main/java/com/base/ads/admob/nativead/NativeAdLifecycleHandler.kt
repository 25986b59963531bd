/*
 * Runs as a completion callback taking an optional Throwable: whether the work ended normally or
 * not, it logs the owner, resets the helper and clears the ad model's impression callback.
 */
package com.base.ads.admob.nativead

import android.util.Log
import androidx.lifecycle.LifecycleOwner

class NativeAdLifecycleHandler(
    private val owner: LifecycleOwner,
    private val self: NativeHelper,
    private val ad: NativeAdViewModel,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Log.d("ActivityNativeAdManager", "applyNativeAd: complete $owner")
        self.reset()
        ad.adModel.impressionCallback = null
    }
}
