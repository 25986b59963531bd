/*
 * Forwards each ad state to the helper through setState with false, then may record an impression
 * event carrying the frame's id and the ad unit id.
 */
package com.base.ads.admob.nativead

import android.widget.FrameLayout
import adconfig.NativeAdConfig
import tracking.AdEventTracker
import tracking.AdImpressionEvent

class NativeAdStateObserver(
    private val self: NativeHelper,
    private val type: NativeAdConfig,
    private val fl: FrameLayout,
    private val adUnitId: String,
) : (AdState) -> Unit {
    override fun invoke(adState: AdState) {
        self.setState(adState, false)
        // Since && binds tighter than ||, tracking happens on SHOW, or on HIDE only when the
        // config's variant is 4.
        if (adState == AdState.SHOW || adState == AdState.HIDE && type.variant == 4) {
            AdEventTracker.track(
                AdImpressionEvent(
                    com.bumptech.glide.c_2.d(type.type),
                    fl.id,
                ),
                adUnitId
            )
        }
    }
}
