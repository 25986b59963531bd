package ads.nativebanner

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads4.AdsUtils
import com.base.ads.admob.nativead.AdViewHolder
import com.base.ads.admob.nativead.NativeHelper
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.launch

/**
 * NativeBannerView's binding of an ad (the view's own routine the shrinker filed as DispatchTask
 * kind 9, whose file needs half the app): inflates the expanded or collapsed banner template at
 * the banner height, fills headline, media (not on narrow screens while collapsed), call to action,
 * icon, body, the blurred background, styles it, and replaces the container's view. The download
 * arrow toggles expanded / collapsed.
 */
class NativeBannerBinder(
    private val nativeBannerView: NativeBannerView,
    private val nativeBannerData: NativeBannerData,
) : Runnable {
    override fun run() {
        val activity = nativeBannerView.activity
        val bannerHeight = AdsUtils.computeBannerHeightForActivity(activity, nativeBannerView.expanded)
        val container = nativeBannerView.container
        if (container.layoutParams.height != bannerHeight) {
            val params = container.layoutParams
            params.height = bannerHeight
            container.layoutParams = params
        }
        val adParams = FrameLayout.LayoutParams(-1, bannerHeight)
        adParams.gravity = 80
        val adView = activity.layoutInflater.inflate(
            if (nativeBannerView.expanded) R.layout.expanded_banner_layout else R.layout.collapsed_banner_layout,
            container,
            false,
        ) as NativeAdView
        // The collapsed height sizes the inner layout, the icon and the bottom margin.
        val collapsedHeight = AdsUtils.computeBannerHeightForActivity(activity, false)
        if (nativeBannerView.expanded && adView.findViewById<View?>(R.id.constraintLayout2) != null) {
            adView.findViewById<View>(R.id.constraintLayout2).layoutParams.height = collapsedHeight
        }
        adView.layoutParams = adParams

        val ad = nativeBannerData.nativeAd
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        headlineView.text = ad.headline
        adView.headlineView = headlineView

        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidthDp = (metrics.widthPixels / metrics.density).toInt()
        if ((screenWidthDp < 500 && !nativeBannerView.expanded) || ad.mediaContent == null) {
            mediaView.visibility = View.GONE
        } else {
            mediaView.visibility = View.VISIBLE
            adView.mediaView = mediaView
            mediaView.mediaContent = ad.mediaContent
        }

        val callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action)
        if (ad.callToAction != null) {
            callToActionView.text = ad.callToAction
            adView.callToActionView = callToActionView
            callToActionView.visibility = View.VISIBLE
        } else {
            callToActionView.visibility = View.GONE
        }

        val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
        val iconContainer = adView.findViewById<View?>(R.id.icon_container)
        if (collapsedHeight < activity.resources.getDimensionPixelSize(R.dimen.ad_native_banner_icon_size) && iconContainer != null) {
            val params = iconContainer.layoutParams
            params.width = (collapsedHeight * 0.80f).toInt()
            params.height = params.width
            iconContainer.layoutParams = params
        }
        val icon = ad.icon
        if (icon != null && (icon.drawable != null || icon.uri != null)) {
            iconView.visibility = View.VISIBLE
            iconContainer?.visibility = View.VISIBLE
            if (icon.drawable != null) {
                iconView.setImageDrawable(icon.drawable)
            } else {
                try {
                    Glide.with(iconView).`as`(Drawable::class.java).load(icon.uri).into(iconView)
                } catch (e: Exception) {
                    Log.w("NativeBannerView", "bindAdView: ", e)
                }
            }
        } else {
            iconView.visibility = View.GONE
            iconContainer?.visibility = View.GONE
        }

        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        if (ad.body != null) {
            bodyView.text = ad.body
            adView.bodyView = bodyView
            bodyView.visibility = View.VISIBLE
        } else {
            bodyView.visibility = View.GONE
        }

        adView.findViewById<View?>(R.id.iv_dow)?.setOnClickListener {
            nativeBannerView.expanded = !nativeBannerView.expanded
            nativeBannerView.showAd(nativeBannerData)
        }

        val blurBackground = adView.findViewById<ImageView?>(R.id.ad_blur_background)
        if (blurBackground != null) {
            nativeBannerView.scope.launch {
                NativeBannerBitmapBinder(nativeBannerData, nativeBannerView, blurBackground).bind()
            }
        }

        adView.setNativeAd(ad)
        NativeHelper.applyColors(AdViewHolder(adView), nativeBannerView.options, activity)

        nativeBannerView.adView?.destroy()
        nativeBannerView.adView = adView
        container.removeAllViews()
        container.addView(adView)
        nativeBannerView.applyBottomMargin(collapsedHeight)
    }
}
