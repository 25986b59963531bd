/*
 * Matches any LoadedAd whose nativeAd equals the one in the wrapped LoadedAd.
 */
package com.base.ads.admob.nativead

class SameAdPredicate(
    private val loadedAd: LoadedAd,
) : (LoadedAd) -> Boolean {
    override fun invoke(it: LoadedAd): Boolean {
        val nativeAd = loadedAd.nativeAd
        return it.nativeAd == nativeAd
    }
}
