package com.base.ads.admob.nativead

import com.google.android.gms.ads.nativead.NativeAd

/**
 * A loaded native ad and when it was loaded (the impression time once shown). AdMob natives
 * may be shown for an hour after loading.
 */
class LoadedAd(
    @JvmField val nativeAd: NativeAd,
    @JvmField var loadedTime: Long,
) {
    /** Taken from the repository / shown once. */
    @JvmField
    var used: Boolean = false

    val ad: NativeAd get() = nativeAd
    val loadedAt: Long get() = loadedTime

    fun isExpired(): Boolean = System.currentTimeMillis() - loadedTime > EXPIRY_MS

    fun isValid(): Boolean = !isExpired()

    /** The same as destroy (the list's native slots call it so). */
    fun release() = destroy()

    fun destroy() {
        nativeAd.destroy()
    }

    companion object {
        const val EXPIRY_MS = 60 * 60 * 1000L
    }
}
