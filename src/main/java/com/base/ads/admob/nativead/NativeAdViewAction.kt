package com.base.ads.admob.nativead

import adconfig.AdOrientation
import adconfig.NativeAdConfig
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.function.Consumer

/**
 * Re-styles a shown native ad view after its helper's config changed (kind 3; the helper's config
 * update, DispatchLambda kind 18): colours, border, margins and texts for [orientation].
 */
class NativeAdViewAction(
    private val helper: NativeHelper,
    private val kind: Int,
    private val config: NativeAdConfig,
    private val orientation: AdOrientation,
) : Consumer<NativeAdView> {
    override fun accept(view: NativeAdView) {
        helper.styleAdView(AdViewHolder(view), config, orientation)
    }
}
