package com.base.ads.admob.nativead

import adconfig.NativeAdConfig
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import java.util.function.Consumer

/**
 * kind 0: the ad's icon on the icon image; without an icon the image is gone in auto layouts,
 * else invisible. kind 1: the store name (gone without one).
 */
class AdRatingBinder(
    private val ad: NativeAd,
    private val config: NativeAdConfig,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        if (kind == 0) {
            val image = arg as ImageView
            val icon = ad.icon
            if (icon == null) {
                image.visibility = if (NativeHelper.isAutoLayout(config.adType)) View.GONE else View.INVISIBLE
            } else {
                image.setImageDrawable(icon.drawable)
                image.visibility = View.VISIBLE
            }
        } else {
            val text = arg as TextView
            val store = ad.store
            text.visibility = if (store.isNullOrEmpty()) View.GONE else View.VISIBLE
            text.text = store
        }
    }
}
