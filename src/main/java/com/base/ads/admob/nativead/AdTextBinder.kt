package com.base.ads.admob.nativead

import adconfig.AdType
import adconfig.NativeAdConfig
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import java.util.function.Consumer

/**
 * kind 0 (ad, config, holder): the ad's media content on the MediaView.
 * kind 1 (type, holder, texts): with the icon gone, collects the texts beside it (as NativeAdBinder
 * kind 1 does) so that they lose the icon's gap.
 * kind 4 (helper, title, body): a house ad's image in the media slot, described by its title.
 */
class AdTextBinder private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Consumer<Any?> {
    constructor(ad: NativeAd, kind: Int, config: NativeAdConfig, holder: AdViewHolder) :
        this(kind, ad, config, holder)

    constructor(type: AdType?, holder: AdViewHolder, texts: ArrayList<View>) : this(1, type, holder, texts)

    constructor(helper: NativeHelper, kind: Int, title: String?, body: String?) : this(kind, helper, title, body)

    @Suppress("UNCHECKED_CAST")
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val ad = first as NativeAd
                val media = arg as MediaView
                ad.mediaContent?.let { media.mediaContent = it }
                media.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            }
            1 -> {
                val icon = arg as View
                if (icon.visibility == View.GONE) {
                    val holder = second as AdViewHolder
                    val texts = third as ArrayList<View>
                    holder.primaryTextView().ifPresent { texts.add(it) }
                    if (first == AdType.SMALL) holder.secondaryTextView().ifPresent { texts.add(it) }
                }
            }
            else -> {
                val image = arg as ImageView
                image.contentDescription = second as String?
            }
        }
    }
}
