/*
 * Forwards each paid event of one native banner to i_2.o, reading the manager's adLoader and
 * placement when the event fires.
 */
package ads.nativebanner

import com.facebook.appevents.i_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/** A native banner's paid event, logged as ad revenue (placement native_banner_<placement>). */
class NativeBannerPaidListener(
    private val nativeAd: NativeAd,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val adUnitId: String,
    private val manager: NativeBannerManager,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        val info = nativeAd.responseInfo
        // The value is passed in micros as a Double, and i_2.d(info) fills two of the arguments.
        i_2.o(
            manager.adLoader, value.valueMicros.toDouble(), value.precisionType, adUnitId,
            i_2.d(info), "native", "native_banner_${manager.placement}", i_2.d(info),
        )
    }
}
