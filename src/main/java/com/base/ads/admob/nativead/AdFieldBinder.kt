package com.base.ads.admob.nativead

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.function.Consumer

/**
 * Puts one text asset of a native ad on its view. kind 0, 1 headline; 3 call to action
 * (invisible without one); 4 advertiser (gone without one). The (adView, ad) form registers
 * [ad] with the view it is given.
 */
class AdFieldBinder private constructor(
    private val ad: NativeAd,
    private val kind: Int,
    private val adView: NativeAdView?,
) : Consumer<Any?> {
    constructor(ad: NativeAd, kind: Int) : this(ad, kind, null)
    constructor(adView: NativeAdView, ad: NativeAd) : this(ad, -1, adView)

    override fun accept(arg: Any?) {
        if (adView != null) {
            (arg as? NativeAdView ?: adView).setNativeAd(ad)
            return
        }
        val view = arg as TextView
        when (kind) {
            0, 1 -> view.text = ad.headline
            3 -> {
                val cta = ad.callToAction
                view.visibility = if (cta == null) View.INVISIBLE else View.VISIBLE
                view.text = cta
            }
            else -> {
                val advertiser = ad.advertiser
                view.visibility = if (advertiser.isNullOrEmpty()) View.GONE else View.VISIBLE
                view.text = advertiser
            }
        }
    }
}
