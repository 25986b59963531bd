package com.base.ads.admob.nativead

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.nativead.MediaView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.util.Optional

/**
 * The views of one native template, looked up once each (a view missing from the layout is
 * looked up only once too: the *Resolved flags). The *Targets() give a view as an Optional of the
 * type its binders cast to; empty when the template lacks it or it has another type.
 * headline/title: ad_headline, body: ad_body, advertiser: the call-to-action button, button: the
 * advertiser line, action: the store line, media: the price line, price: the MediaView,
 * star: the icon image, store: the icon's card.
 */
class AdViewHolder(@JvmField val view: View) {
    @JvmField var mediaView: View? = null
    @JvmField var mediaResolved = false
    @JvmField var headlineView: View? = null
    @JvmField var headlineResolved = false
    @JvmField var bodyView: View? = null
    @JvmField var bodyResolved = false
    @JvmField var ctaView: View? = null
    @JvmField var ctaResolved = false
    @JvmField var iconView: View? = null
    @JvmField var iconResolved = false
    @JvmField var priceView: View? = null
    @JvmField var priceResolved = false
    @JvmField var starsView: View? = null
    @JvmField var starsResolved = false
    @JvmField var storeView: View? = null
    @JvmField var storeResolved = false
    @JvmField var advertiserView: View? = null
    @JvmField var advertiserResolved = false
    @JvmField var downArrowView: View? = null
    @JvmField var downArrowResolved = false
    @JvmField var downloadView: View? = null
    @JvmField var downloadResolved = false
    @JvmField var actionContainerView: View? = null
    @JvmField var actionResolved = false
    @JvmField var borderView: View? = null
    @JvmField var borderResolved = false
    @JvmField var iconCardView: View? = null
    @JvmField var iconCardResolved = false

    fun headline(): View? {
        if (!headlineResolved) { headlineView = view.findViewById(R.id.ad_headline); headlineResolved = true }
        return headlineView
    }

    fun body(): View? {
        if (!bodyResolved) { bodyView = view.findViewById(R.id.ad_body); bodyResolved = true }
        return bodyView
    }

    fun cta(): View? {
        if (!ctaResolved) { ctaView = view.findViewById(R.id.ad_call_to_action); ctaResolved = true }
        return ctaView
    }

    fun icon(): View? {
        if (!iconResolved) { iconView = view.findViewById(R.id.ad_app_icon); iconResolved = true }
        return iconView
    }

    fun media(): View? {
        if (!mediaResolved) { mediaView = view.findViewById(R.id.ad_media); mediaResolved = true }
        return mediaView
    }

    fun price(): View? {
        if (!priceResolved) { priceView = view.findViewById(R.id.ad_price); priceResolved = true }
        return priceView
    }

    fun store(): View? {
        if (!storeResolved) { storeView = view.findViewById(R.id.ad_store); storeResolved = true }
        return storeView
    }

    fun advertiser(): View? {
        if (!advertiserResolved) { advertiserView = view.findViewById(R.id.ad_advertiser); advertiserResolved = true }
        return advertiserView
    }

    fun iconCard(): View? {
        if (!iconCardResolved) { iconCardView = view.findViewById(R.id.icon_container); iconCardResolved = true }
        return iconCardView
    }

    private inline fun <reified T : View> opt(v: View?): Optional<T> =
        if (v is T) Optional.of(v) else Optional.empty()

    fun headlineTargets(): Optional<TextView> = opt(headline())
    fun titleTargets(): Optional<TextView> = opt(headline())
    fun bodyTargets(): Optional<TextView> = opt(body())
    fun advertiserTargets(): Optional<TextView> = opt(cta())
    fun buttonTargets(): Optional<TextView> = opt(advertiser())
    fun actionTargets(): Optional<TextView> = opt(store())
    fun mediaTargets(): Optional<TextView> = opt(price())
    fun priceTargets(): Optional<MediaView> = opt(media())
    fun starTargets(): Optional<ImageView> = opt(icon())
    fun iconTargets(): Optional<View> = Optional.ofNullable(icon())
    fun storeTargets(): Optional<CardView> = opt(iconCard())

    /** The star rating view's companion icon, when the template has an ImageView rating. */
    fun ratingIcon(): Optional<ImageView> {
        if (!starsResolved) { starsView = view.findViewById(R.id.ad_stars); starsResolved = true }
        return opt(starsView)
    }

    fun primaryTextView(): Optional<TextView> = opt(headline())
    fun secondaryTextView(): Optional<TextView> = opt(body())
}
