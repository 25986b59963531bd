/*
 * Passes each paid event of a native ad to i_2.o, adding the ad unit, network, screen, the fixed
 * format "native" and the response's mediation adapter.
 */
package com.base.ads.admob.nativead

import com.facebook.appevents.i_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

/** A native ad's paid event: logged as ad revenue (Firebase + AdManager's listeners). */
class NativePaidEventListener(
    private val adModel: NativeAdModel,
    private val adUnitId: String,
    private val network: String?,
    private val responseInfo: ResponseInfo?,
    @Suppress("unused") private val ad: NativeAd,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // i_2.o divides the micros by 1,000,000, so 1,500,000 is logged as value 1.5 USD; a null
        // network is sent as an empty source.
        i_2.o(
            adModel.appContext, value.valueMicros.toDouble(), value.precisionType, adUnitId,
            network ?: "", "native", adModel.screen, i_2.d(responseInfo),
        )
    }
}
