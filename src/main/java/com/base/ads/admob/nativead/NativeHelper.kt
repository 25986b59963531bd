/*
 * Manages one native ad slot inside a host FrameLayout. The constructor inflates a container
 * layout that holds a placeholder frame and a shimmer skeleton, styles it from NativeAdConfig and
 * puts it into the host. showAd either binds a network NativeAd at once or starts a worker thread
 * that carries a copy of the session counter; the ad content then enters the placeholder through
 * bindNativeAd or showProAd, which both call addToContainer. setState switches visibility between
 * ready, empty and loading, and parks outside requests in pendingState while an inflation is
 * running. The companion object holds stateless helpers for layout choice, colors, click routing
 * and rating display, and destroy drops the view and context references so that later showAd and
 * setState calls return early.
 */
package com.base.ads.admob.nativead

import adconfig.AdOrientation
import adconfig.AdType
import adconfig.MarginRule
import adconfig.NativeAdConfig
import app.manager.AdManager
import app.ads4.AdsUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.hk.draberex.ads.admob.banner.AspectRatioImageConsumer
import loader.ActionConsumer
import loader.TextActionConsumer
import loader.ViewActionConsumer
import views.ViewFinder
import nativeads.util.NativeAdUtils
import nativemodel.NativeAdModel as ProAdContent
import tracking.AdEventTracker
import java.util.Optional

/**
 * One instance serves one host frame for its whole life. Its fields are read and written by the
 * methods below and by the task objects they create, so they carry state between calls rather than
 * within one call.
 */
class NativeHelper(
    container: FrameLayout,
    config: NativeAdConfig,
    context: Context
) {

    /**
     * The network ad now bound in the placeholder. bindNativeAd replaces it and destroys the old
     * one only when it wraps a different NativeAd. It is set to null when a house ad takes the
     * slot or when destroy runs.
     */
    @JvmField
    var currentAd: LoadedAd? = null

    /**
     * Becomes true when populateProAd has placed a house ad and false when bindNativeAd binds a
     * network ad. In visibility mode 4 it decides whether showAd(null) loads a house ad or only
     * refreshes the rating view.
     */
    @JvmField
    var proViewShown = false

    /**
     * Set to true at the end of destroy, and nothing in this class sets it back.
     */
    @JvmField
    var destroyed = false

    /**
     * A state that setState received from outside while inflating was true. bindNativeAd and
     * showProAd apply it once the new content is in place and then clear it.
     */
    @JvmField
    var pendingState: AdState? = null

    @JvmField
    var adBitmap: Bitmap? = null

    @JvmField
    var adUri: Uri? = null

    /**
     * Incremented each time showAd starts a new load. The value at that moment is copied into the
     * token given to the task, so a later increment marks a newer request.
     */
    @JvmField
    var session: Int

    /**
     * True from the moment showAd starts a background load until bindNativeAd or showProAd runs.
     * While it is true, setState only records outside requests and drops internal ones.
     */
    @JvmField
    var inflating: Boolean

    /**
     * Bound to the main looper. postOnMain queues work here, and destroy empties the queue first.
     */
    @JvmField
    val mainHandler: Handler

    /**
     * The host frame given to the constructor. It becomes null after destroy, and showAd and
     * setState return at once when it is null.
     */
    @JvmField
    var container: FrameLayout?

    @JvmField
    var context: Context?

    @JvmField
    var config: NativeAdConfig

    /**
     * The root of the container layout inflated in init. adPlaceholder and shimmerContainer are
     * children found inside it, and setState toggles its visibility as a whole.
     */
    @JvmField
    var inflatedRoot: ViewGroup?

    @JvmField
    var adPlaceholder: FrameLayout?

    @JvmField
    var shimmerContainer: FrameLayout?

    companion object {
        // Branches follow the declaration order of AdType.
        @JvmStatic
        fun getLayoutRes(type: AdType, orientation: AdOrientation): Int {
            // Picks the ad layout from the type's position in AdType and the media orientation.
            // For example, position 6 with LANDSCAPE gives the large landscape media layout, and
            // any orientation other than NONE or LANDSCAPE gives the portrait one. Position 2, and
            // any position above 11, falls to native_large_view.
            return when (type.ordinal) {
                0, 4 -> if (orientation != AdOrientation.NONE) R.layout.native_view_medium else R.layout.native_view_medium_no_media
                1 -> R.layout.native_view_medium_no_media
                3, 5 -> R.layout.native_view_small
                6 -> if (orientation == AdOrientation.NONE) R.layout.native_view_large_no_media else if (orientation == AdOrientation.LANDSCAPE) R.layout.native_view_large_media_landscape else R.layout.native_view_large_media_portrait
                7 -> if (orientation == AdOrientation.NONE) R.layout.native_view_classic_no_media else if (orientation == AdOrientation.LANDSCAPE) R.layout.native_view_classic_media_landscape else R.layout.native_view_classic_media_portrait
                8 -> R.layout.native_large_new_view
                9 -> R.layout.native_view_full_screen
                10 -> R.layout.expanded_banner_layout
                11 -> R.layout.collapsed_banner_layout
                else -> R.layout.native_large_view
            }
        }

        // Branches follow the declaration order of AdType.
        @JvmStatic
        fun cornerRadius(adType: AdType, resources: Resources): Int {
            // Returns the default corner radius in pixels from dimension resources. Positions 7,
            // 10 and 11 get square corners (0), position 2 uses the large-normal radius, and every
            // position not listed uses the large radius.
            return when (adType.ordinal) {
                0, 1, 3, 4, 5 -> resources.getDimensionPixelSize(R.dimen.native_small_default_radius)
                2 -> resources.getDimensionPixelSize(R.dimen.large_normal_native_ad_default_radius)
                7, 10, 11 -> 0
                else -> resources.getDimensionPixelSize(R.dimen.large_native_ad_default_radius)
            }
        }

        // Only the two auto-layout types return true, and a null type returns false.
        @JvmStatic
        fun isAutoLayout(adType: AdType?): Boolean {
            return adType == AdType.CLASSIC_AUTO_LAYOUT || adType == AdType.LARGE_AUTO_LAYOUT
        }

        // Turns the skeleton layout inside a frame into grey-box placeholders. Every asset view
        // found gets the placeholder color, and text views also get a rounded 4dp box. Width and
        // CTA colors are adjusted so that the skeleton looks like the real ad. Missing view ids
        // are skipped, so any layout variant can be passed.
        @JvmStatic
        fun applyViewColors(
            layout: FrameLayout, config: NativeAdConfig, context: Context
        ) {
            // The config's shimmerColor wins, and the shimmer_content resource color is the
            // default.
            val placeholderColor = config.shimmerColor ?: context.getColor(R.color.shimmer_content)

            val iconView = layout.findViewById<View>(R.id.ad_app_icon)
            val headlineView = layout.findViewById<View>(R.id.ad_headline)
            val mediaView = layout.findViewById<View>(R.id.ad_media)
            val bodyView = layout.findViewById<View>(R.id.ad_body)
            val txtAds = layout.findViewById<TextView>(R.id.ad_mark)
            val actionView = layout.findViewById<View>(R.id.content_action_container)

            if (iconView != null) {
                if (iconView is CardView) {
                    iconView.setCardBackgroundColor(placeholderColor)
                } else {
                    iconView.setBackgroundColor(placeholderColor)
                }
            }

            if (headlineView != null) {
                if (headlineView is CardView) {
                    headlineView.setCardBackgroundColor(placeholderColor)
                } else {
                    // A non-card headline gets a rounded box instead of a flat color, so it reads
                    // as a text bar.
                    val shape = GradientDrawable()
                    shape.setColor(placeholderColor)
                    shape.cornerRadius = AdsUtils.dpToPx(4, context).toFloat()
                    headlineView.background = shape

                    if (headlineView is TextView) {
                        Optional.ofNullable(config.headlineText).ifPresent(TextActionConsumer(headlineView, 5))
                    }
                }
                // A WRAP_CONTENT view with no text would shrink to nothing, so the bar is fixed at
                // 100dp to stay visible.
                if (headlineView.layoutParams != null && headlineView.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    headlineView.layoutParams.width = AdsUtils.dpToPx(100, context)
                }
            }

            if (mediaView != null) {
                if (mediaView is CardView) mediaView.setCardBackgroundColor(placeholderColor)
                else mediaView.setBackgroundColor(placeholderColor)
            }

            if (bodyView != null) {
                if (bodyView is CardView) {
                    bodyView.setCardBackgroundColor(placeholderColor)
                } else {
                    val shape = GradientDrawable()
                    shape.setColor(placeholderColor)
                    shape.cornerRadius = AdsUtils.dpToPx(4, context).toFloat()
                    bodyView.background = shape

                    if (bodyView is TextView) {
                        Optional.ofNullable(config.bodyText).ifPresent(TextActionConsumer(bodyView, 5))
                        val lineCount = bodyView.maxLines

                        // Writing n-1 newlines makes the empty body as tall as n lines. For
                        // example, maxLines 3 gives two newlines and a three-line block.
                        val placeholder = StringBuilder()
                        for (i in 0 until lineCount - 1) {
                            placeholder.append("\n")
                        }
                        bodyView.text = placeholder.toString()
                    }
                }
            }

            val ctaView: View? = layout.findViewById(R.id.ad_call_to_action)
            if (ctaView != null) {
                // The CTA button gets the same 100dp fixed width so that its placeholder keeps a
                // visible width.
                if (ctaView.layoutParams != null && ctaView.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    ctaView.layoutParams.width = AdsUtils.dpToPx(100, context)
                }
                val bg = ctaView.background
                val ctaColor = config.ctaColor
                val ctaColorRes = config.ctaColorRes

                // With a GradientDrawable background, the fill color and the tint list are both
                // set, and the corner radius is overridden only when the config gives one. With
                // any other background only the tint is set. In both cases a color resource wins
                // over a raw color, and with neither nothing changes.
                if (bg is GradientDrawable) {
                    val radius = config.ctaCornerRadius
                    if (radius != null) {
                        bg.cornerRadius = radius.toFloat()
                    }

                    if (ctaColorRes != null) {
                        bg.setColor(context.getColor(ctaColorRes))
                        val colorStateList = ColorStateList.valueOf(
                            context.getColor(ctaColorRes)
                        )
                        ViewCompat.setBackgroundTintList(ctaView, colorStateList)
                    } else if (ctaColor != null) {
                        bg.setColor(ctaColor)
                        ViewCompat.setBackgroundTintList(
                            ctaView, ColorStateList.valueOf(ctaColor)
                        )
                    }
                } else if (ctaColorRes != null) {
                    ViewCompat.setBackgroundTintList(
                        ctaView, ColorStateList.valueOf(context.getColor(ctaColorRes))
                    )
                } else if (ctaColor != null) {
                    ViewCompat.setBackgroundTintList(
                        ctaView, ColorStateList.valueOf(ctaColor)
                    )
                }
            }

            // The action container color is chosen in this order: actionColorRes, then
            // backgroundColorRes, then backgroundColor. When all three are missing, the view keeps
            // the color from its layout.
            if (actionView != null) {
                val actionColorRes = config.actionColorRes
                if (actionColorRes != null) {
                    if (actionView is CardView) {
                        actionView.setCardBackgroundColor(context.getColor(actionColorRes))
                    } else {
                        actionView.setBackgroundColor(context.getColor(actionColorRes))
                    }
                } else {
                    val bgColorRes = config.backgroundColorRes
                    if (bgColorRes != null) {
                        if (actionView is CardView) {
                            actionView.setCardBackgroundColor(context.getColor(bgColorRes))
                        } else {
                            actionView.setBackgroundColor(context.getColor(bgColorRes))
                        }
                    } else {
                        val bgColor = config.backgroundColor
                        if (bgColor != null) {
                            if (actionView is CardView) {
                                actionView.setCardBackgroundColor(bgColor)
                            } else {
                                actionView.setBackgroundColor(bgColor)
                            }
                        }
                    }
                }
            }
        }

        // Applies config text styles and colors to the asset views of a bound ad, through the
        // holder's Optional target getters, so that absent views are skipped. Lookups of extra
        // views are cached in the holder behind resolved flags. Each findViewById therefore runs
        // at most once per holder.
        @JvmStatic
        fun applyColors(
            holder: AdViewHolder, config: NativeAdConfig, context: Context?
        ) {
            // Each color resolves its resource first and the raw color second. context is
            // dereferenced only when a resource is given, so a null context works only when both
            // colors are raw values or absent.
            val textColorRes = config.textColorRes
            val primaryColor =
                if (textColorRes != null) context!!.getColor(textColorRes) else config.textColor
            val secondaryColorRes = config.secondaryColorRes
            val secondaryColor =
                if (secondaryColorRes != null) context!!.getColor(secondaryColorRes) else config.secondaryColor

            // The headline, body and button styles depend on bodyText being set, and the title
            // style depends on headlineText. The number in each styler chooses the target kind,
            // matching the tint codes below.
            if (config.bodyText != null) {
                holder.headlineTargets().ifPresent(NativeViewStyler(config, 0))
                holder.bodyTargets().ifPresent(NativeViewStyler(config, 1))
                holder.buttonTargets().ifPresent(NativeViewStyler(config, 2))
            }
            if (config.headlineText != null) {
                holder.titleTargets().ifPresent(NativeViewStyler(config, 3))
            }

            if (primaryColor != null) {
                holder.headlineTargets().ifPresent(NativeTintApplier(primaryColor, 0))
                holder.bodyTargets().ifPresent(NativeTintApplier(primaryColor, 1))
                holder.buttonTargets().ifPresent(NativeTintApplier(primaryColor, 2))
            }

            val adView = holder.view
            if (secondaryColor != null) {
                holder.titleTargets().ifPresent(NativeTintApplier(secondaryColor, 3))
                // The down-arrow view is looked up only once and then remembered. It is tinted
                // only when it turns out to be an ImageView.
                if (!holder.downArrowResolved) {
                    holder.downArrowView = adView.findViewById<View>(R.id.ic_down)
                    holder.downArrowResolved = true
                }
                val c = holder.downArrowView
                (if (c is ImageView) Optional.of(c) else Optional.empty<ImageView>()).ifPresent(
                    NativeTintApplier(secondaryColor, 4)
                )
            }

            // The download icon is styled only when the config sets a tint for it.
            if (config.downloadIconTint != null) {
                if (!holder.downloadResolved) {
                    holder.downloadView = adView.findViewById<View>(R.id.iv_dow)
                    holder.downloadResolved = true
                }
                Optional.ofNullable(holder.downloadView).ifPresent(
                    NativeBackgroundStyler(context, config, 4)
                )
            }

            holder.advertiserTargets().ifPresent(NativeBackgroundStyler(config, context, 0))

            if (config.actionColorRes != null) {
                if (!holder.actionResolved) {
                    holder.actionContainerView = adView.findViewById<View>(R.id.content_action_container)
                    holder.actionResolved = true
                }
                val actionContainer = holder.actionContainerView
                (if (actionContainer != null) Optional.of(actionContainer) else Optional.empty<View>()).ifPresent(
                    NativeBackgroundStyler(context, config, 1)
                )
            }

            holder.iconTargets().ifPresent(
                NativeBackgroundStyler(config, context, 2)
            )

            // The store targets are first mapped through IconBorderTarget for this holder. If that
            // mapping gives an empty result, the border styling is skipped.
            holder.storeTargets().flatMap(IconBorderTarget(holder))
                .ifPresent(
                    NativeBackgroundStyler(config, context, 3)
                )
        }

        // Opens an installed app by package name, or else opens the app's store details page on
        // the web. If the outer steps throw, the error is logged and the call is tried once more
        // with fallbackContext. That retry passes null as its own fallback, so the recursion stops
        // after one retry.
        @JvmStatic
        fun openApp(context: Context, fallbackContext: Context?, packageName: String) {
            try {
                ViewFinder.d("NativeHelper", "openAppPackage: $packageName")
                var installed = false
                // getPackageInfo throws NameNotFoundException for a package that is not installed.
                // That exception is the only signal used here.
                try {
                    context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                    installed = true
                } catch (ignore: PackageManager.NameNotFoundException) {
                }
                if (!installed) {
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=$packageName"
                        )
                    )
                    context.startActivity(intent)
                    return
                } else {
                    ViewFinder.d("NativeHelper", "openAppPackage: installed ")
                    // Failures at launch, including a package with no launch intent, are swallowed
                    // here, so they never reach the fallback retry.
                    try {
                        context.startActivity(
                            context.packageManager.getLaunchIntentForPackage(packageName)
                        )
                    } catch (ignore: Exception) {
                    }
                }
            } catch (e: Exception) {
                Log.e("NativeHelper", "openAppPackage: ", e)
                if (fallbackContext != null) openApp(fallbackContext, null, packageName)
            }
        }

        // Opens the link with ACTION_VIEW. On failure it retries once with fallbackContext, then
        // stops, because the retry passes null as its own fallback.
        @JvmStatic
        fun openLink(context: Context, fallbackContext: Context?, link: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e("NativeHelper", "openLink: ", e)
                if (fallbackContext != null) openLink(fallbackContext, null, link)
            }
        }

        // Records a cross-promotion click as a Firebase Analytics event with the ad place and
        // type, then tells AdEventTracker. Any exception is ignored, so a logging failure never
        // breaks the click itself.
        @JvmStatic
        fun logCrossClick(context: Context, adUnitId: String?, type: String?) {
            try {
                val bundle = Bundle()
                bundle.putString("ad_place", adUnitId)
                bundle.putString("ad_type", type)
                FirebaseAnalytics.getInstance(context).logEvent("ad_cross_click", bundle)
                AdEventTracker.getInstance().onCrossClick()
            } catch (ignored: Exception) {
            }
        }

        // Sets the click behaviour of a house ad. A product id with an Activity present starts the
        // purchase listener. Otherwise a package name opens or installs that app (mode 0), and
        // otherwise the ad's URL is opened (mode 1). Without an Activity, a product ad falls
        // through to the package or URL branch.
        @JvmStatic
        fun bindClick(
            activity: Activity?,
            customNativeLayout: View,
            proAd: ProAdContent,
            adUnitId: String?,
            lbl: String?,
            context: Context?
        ) {
            if (proAd.productId() != null && activity != null) {
                customNativeLayout.setOnClickListener(
                    BuyProClickListener(activity, adUnitId, lbl, proAd)
                )
            } else if (proAd.packageName() != null) {
                val packageName = proAd.packageName()
                customNativeLayout.setOnClickListener(
                    NativeActionClickListener(
                        adUnitId, lbl, activity, packageName, context, 0
                    )
                )
            } else {
                val link = proAd.url()
                customNativeLayout.setOnClickListener(
                    NativeActionClickListener(
                        adUnitId, lbl, activity, link, context, 1
                    )
                )
            }
        }

        @JvmStatic
        fun bindRating(starsView: View?, rating: Double?) {
            when (starsView) {
                is RatingBar -> {
                    // A RatingBar is written only when a rating exists and differs from the value
                    // it already shows, and only then is it made visible.
                    if (rating != null && rating.toFloat() != starsView.rating) {
                        starsView.rating = rating.toFloat()
                        starsView.visibility = View.VISIBLE
                    }
                }

                is TextView -> {
                    // A text view shows the rating as a float string, so 4.5 becomes "4.5". A null
                    // rating, or a view of any other type, leaves the view untouched.
                    rating?.let {
                        starsView.text = it.toFloat().toString()
                        starsView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    init {
        AdManager.getInstance()
        session = 0
        inflating = false
        mainHandler = Handler(Looper.getMainLooper())
        this.container = container
        this.context = context
        this.config = config
        // A large type is downgraded to MEDIUM_NO_MEDIA when its height exceeds half of the screen
        // height minus 120dp. For example, at density 3 on a 2000px screen, 2000 - 360 = 1640 and
        // half of that is 820, so an ad 900px high is downgraded. originalType keeps the requested
        // type for the full-screen check further down.
        val originalType = config.type
        if (setOf(
                AdType.LARGE_NEW, AdType.LARGE_AUTO_LAYOUT, AdType.CLASSIC_AUTO_LAYOUT, AdType.LARGE
            ).contains(originalType)
        ) {
            val adHeight = when (originalType) {
                AdType.LARGE_NEW -> context.resources.getDimensionPixelSize(
                    R.dimen.h_native_ads
                )
                AdType.LARGE_AUTO_LAYOUT, AdType.CLASSIC_AUTO_LAYOUT -> context.resources.getDimensionPixelSize(
                    R.dimen.h_native_ads
                )
                AdType.FULL_SCREEN -> context.resources.displayMetrics.heightPixels
                AdType.COLLAPSIBLE_EXPANDED -> {
                    val displayMetrics = context.resources.displayMetrics
                    AdsUtils.computeBannerHeight(displayMetrics, false)
                }
                else -> {
                    // The height of the plain large type is measured by inflating its landscape
                    // layout without a parent.
                    val bothRes = getLayoutRes(originalType!!, AdOrientation.LANDSCAPE)
                    val adView =
                        LayoutInflater.from(context).inflate(bothRes, null, false)
                    // A MeasureSpec of 0 means UNSPECIFIED, so measuredHeight is the layout's
                    // natural height.
                    adView.measure(0, 0)
                    adView.measuredHeight
                }
            }
            val availableHeight = container.context.resources.displayMetrics.heightPixels - AdsUtils.dpToPx(
                120, context
            )
            Log.d("NativeHelper", "Check Height: " + adHeight + " " + availableHeight)
            if (adHeight > availableHeight / 2) {
                val builder = config.toBuilder()
                builder.type = AdType.MEDIUM_NO_MEDIA
                this.config = builder.build()
            }
        }

        // From here on this.config is used, so the container layout and the skeleton follow the
        // effective type after any downgrade above.
        val inflater = LayoutInflater.from(context.applicationContext)
        // Branches follow the declaration order of AdType.
        val baseRootId: Int = when (this.config.type!!.ordinal) {
            0, 1, 3, 4, 5 -> R.layout.native_container_custom
            9 -> R.layout.native_container_full_screen
            10, 11 -> R.layout.native_container_custom
            else -> R.layout.native_container_large
        }

        // The root is inflated against the host so that it gets proper layout params, but it is
        // added to the host only at the end of init.
        val root = inflater.inflate(baseRootId, container, false) as ViewGroup
        this.inflatedRoot = root
        val adContainer = root.findViewById<FrameLayout>(R.id.fl_adplaceholder)
        this.adPlaceholder = adContainer
        val shimmer = root.findViewById<FrameLayout>(R.id.shimmer_container)
        this.shimmerContainer = shimmer

        // FULL_SCREEN is never one of the downgraded types, so checking originalType here matches
        // the effective type. The root, the placeholder and the shimmer frame are all stretched to
        // fill the host.
        if (originalType == AdType.FULL_SCREEN) {
            root.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            adContainer.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            shimmer.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // The skeleton frame is emptied so that only one skeleton view is ever in it.
        if (shimmer.childCount > 0) shimmer.removeAllViews()

        // The skeleton always uses the LANDSCAPE variant, so for types that have a media variant,
        // the placeholder includes the media box.
        val shimmerTypeRes = getLayoutRes(this.config.type!!, AdOrientation.LANDSCAPE)
        val shimmerView = LayoutInflater.from(context).inflate(shimmerTypeRes, shimmer, false)
        val host = this.container
        // The collapsed type forces the skeleton to the computed banner height, the same height
        // that addToContainer gives the real ad.
        if (this.config.type == AdType.COLLAPSIBLE_COLLAPSED && host != null) {
            val displayMetrics = host.context.resources.displayMetrics
            val targetHeight = AdsUtils.computeBannerHeight(displayMetrics, false)
            shimmer.addView(
                shimmerView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, targetHeight
                )
            )
        } else {
            shimmer.addView(shimmerView)
        }

        Optional.ofNullable<Any>(null).ifPresent(ClickHandler(this, 0))

        val styleConfig = this.config
        // A CardView root takes color, elevation and radius directly. A stroke can only be drawn
        // by replacing its background with a GradientDrawable that repeats the fill and the
        // radius.
        if (root is CardView) {
            val bgColorRes = styleConfig.backgroundColorRes
            val bgColor = styleConfig.backgroundColor
            if (bgColorRes != null) {
                root.setCardBackgroundColor(resolveColor(bgColorRes))
            } else if (bgColor != null) {
                root.setCardBackgroundColor(bgColor)
            }
            if (styleConfig.removeElevation) {
                root.cardElevation = 0f
            }
            // A cornerRadius of -1 means no explicit radius. In that case the card keeps its
            // layout radius and the stroke drawable falls back to cornerRadius(type).
            val radius = styleConfig.cornerRadius
            if (radius != -1) {
                root.radius = radius.toFloat()
            }
            if (styleConfig.hasStroke) {
                val drawable = GradientDrawable()
                val configStrokeWidth = styleConfig.strokeWidth
                // A stroke width of zero or less falls back to the ads_troke_width dimension. The
                // color is chosen in this order: strokeColorRes, then strokeColor, then the
                // stroke_color resource.
                val strokeWidth = if (configStrokeWidth <= 0) root.context.resources.getDimensionPixelSize(R.dimen.ads_troke_width) else configStrokeWidth
                val strokeColor = styleConfig.strokeColor ?: resolveColor(R.color.stroke_color)
                val strokeColorRes = styleConfig.strokeColorRes
                drawable.setStroke(strokeWidth, if (strokeColorRes != null) resolveColor(strokeColorRes) else strokeColor)
                val fillColorRes = styleConfig.backgroundColorRes
                if (fillColorRes != null) {
                    drawable.setColor(resolveColor(fillColorRes))
                } else if (bgColor != null) {
                    drawable.setColor(bgColor)
                }
                if (radius != -1) {
                    drawable.cornerRadius = radius.toFloat()
                } else {
                    drawable.cornerRadius = cornerRadius(styleConfig.type!!, root.context.resources).toFloat()
                }
                root.background = drawable
            }
        } else {
            // Any other root always gets a fresh GradientDrawable background. The stroke is added
            // only when hasStroke is set, and the radius follows the same -1 fallback as above.
            val drawable = GradientDrawable()
            if (styleConfig.hasStroke) {
                val configStrokeWidth = styleConfig.strokeWidth
                val strokeWidth = if (configStrokeWidth <= 0) root.context.resources.getDimensionPixelSize(R.dimen.ads_troke_width) else configStrokeWidth
                val strokeColor = styleConfig.strokeColor
                val strokeColorRes = styleConfig.strokeColorRes
                drawable.setStroke(strokeWidth, if (strokeColorRes != null) resolveColor(strokeColorRes) else strokeColor ?: resolveColor(R.color.stroke_color))
            }
            val bgColorRes = styleConfig.backgroundColorRes
            if (bgColorRes != null) {
                drawable.setColor(resolveColor(bgColorRes))
            } else {
                val bgColor = styleConfig.backgroundColor
                if (bgColor != null) {
                    drawable.setColor(bgColor)
                }
            }
            val radius = styleConfig.cornerRadius
            if (radius != -1) {
                drawable.cornerRadius = radius.toFloat()
            } else {
                drawable.cornerRadius = cornerRadius(styleConfig.type!!, root.context.resources).toFloat()
            }
            root.background = drawable
        }

        // The skeleton is colored and margined with the effective config. ALL counts as a non-NONE
        // orientation in applyMargins.
        applyViewColors(shimmer, styleConfig, context)
        applyMargins(root, styleConfig, AdOrientation.ALL)
        // Everything already in the host is removed, so this helper owns the host frame from now
        // on.
        container.removeAllViews()
        container.addView(root)
    }

    /**
     * Queues the task on the main thread inside a NativeAdTask that carries the caller's token.
     */
    fun postOnMain(token: Int, task: Runnable) {
        mainHandler.post(
            NativeAdTask(
                token, this, task, 2
            )
        )
    }

    /**
     * Binds a network NativeAd into an inflated NativeAdView and shows it. The steps run in this
     * order: resolve the asset views, register them on the NativeAdView, fill the fields, style,
     * call setNativeAd, place the view in the slot, swap currentAd, and finally trim body lines
     * for auto layout.
     */
    fun bindNativeAd(adView: NativeAdView, loadedAd: LoadedAd) {
        // inflating is cleared before the pending state is replayed. Otherwise setState would park
        // that state again instead of applying it.
        inflating = false
        pendingState?.let {
            setState(it, false)
            pendingState = null
        }
        val ad = loadedAd.ad
        val config = this.config
        val holder = AdViewHolder(adView)

        // The collapsed type registers no media view.
        if (config.type != AdType.COLLAPSIBLE_COLLAPSED) {
            val mediaView = adView.findViewById<View>(R.id.ad_media)
            holder.mediaView = mediaView
            holder.mediaResolved = true
            // A view that is not a MediaView registers as null instead of failing the cast.
            adView.mediaView = mediaView as? MediaView
        }

        // Each asset view is found once, cached in the holder, and registered on the NativeAdView.
        // The Google Mobile Ads SDK takes asset views registered before setNativeAd is called.
        if (!holder.headlineResolved) {
            holder.headlineView = adView.findViewById<View>(R.id.ad_headline)
            holder.headlineResolved = true
        }
        adView.headlineView = holder.headlineView

        if (!holder.bodyResolved) {
            holder.bodyView = adView.findViewById<View>(R.id.ad_body)
            holder.bodyResolved = true
        }
        adView.bodyView = holder.bodyView

        if (!holder.ctaResolved) {
            holder.ctaView = adView.findViewById<View>(R.id.ad_call_to_action)
            holder.ctaResolved = true
        }
        adView.callToActionView = holder.ctaView

        if (!holder.iconResolved) {
            holder.iconView = adView.findViewById<View>(R.id.ad_app_icon)
            holder.iconResolved = true
        }
        adView.iconView = holder.iconView

        if (!holder.priceResolved) {
            holder.priceView = adView.findViewById<View>(R.id.ad_price)
            holder.priceResolved = true
        }
        adView.priceView = holder.priceView

        if (!holder.starsResolved) {
            holder.starsView = adView.findViewById<View>(R.id.ad_stars)
            holder.starsResolved = true
        }
        adView.starRatingView = holder.starsView

        if (!holder.storeResolved) {
            holder.storeView = adView.findViewById<View>(R.id.ad_store)
            holder.storeResolved = true
        }
        adView.storeView = holder.storeView

        if (!holder.advertiserResolved) {
            holder.advertiserView = adView.findViewById<View>(R.id.ad_advertiser)
            holder.advertiserResolved = true
        }
        adView.advertiserView = holder.advertiserView

        holder.titleTargets().ifPresent(AdFieldBinder(ad, 0))

        if (adView.bodyView != null) {
            val body = ad.body
            val mediaContent = ad.mediaContent
            // The balance view is used only when the ad has no landscape media. For example, an
            // aspect ratio of 1.78 leaves it null and untouched, while a ratio of 1.0 uses it.
            val balanceView: View? =
                if (mediaContent != null && mediaContent.aspectRatio > 1.0f) null else adView.findViewById(R.id.content_balance_view)
            // With an empty body, the body view and the balance view get actions 9 and 10.
            // Otherwise the balance view gets action 11 and the body text is set.
            if (body.isNullOrEmpty()) {
                holder.bodyTargets().ifPresent(ViewActionConsumer(9))
                Optional.ofNullable(balanceView).ifPresent(ViewActionConsumer(10))
            } else {
                Optional.ofNullable(balanceView).ifPresent(ViewActionConsumer(11))
                holder.bodyTargets().ifPresent(TextActionConsumer(body, 4))
            }
        }

        holder.advertiserTargets().ifPresent(AdFieldBinder(ad, 3))
        holder.starTargets().ifPresent(AdRatingBinder(ad, config, 0))
        holder.actionTargets().ifPresent(AdRatingBinder(ad, config, 1))
        holder.buttonTargets().ifPresent(AdFieldBinder(ad, 4))

        if (!holder.starsResolved) {
            holder.starsView = adView.findViewById<View>(R.id.ad_stars)
            holder.starsResolved = true
        }
        val y = holder.starsView
        val binder = NativeAdBinder(this, ad, config, holder, 0)
        (if (y != null) Optional.of(y) else Optional.empty<View>()).ifPresent(binder)
        holder.headlineTargets().ifPresent(AdFieldBinder(ad, 1))

        if (config.type != AdType.COLLAPSIBLE_COLLAPSED) {
            holder.priceTargets().ifPresent(AdTextBinder(ad, 0, config, holder))
        }

        holder.mediaTargets().ifPresent(ActionConsumer(3, this, ad))

        // Styling uses the orientation read from the ad itself, so its margins match the layout
        // that inflateAdView chose.
        styleAdView(holder, config, NativeAdUtils.getNativeAdType(ad))

        // setNativeAd comes after every asset view is registered and filled.
        adView.setNativeAd(ad)

        Optional.ofNullable<Any>(null).ifPresent(AdFieldBinder(adView, ad))

        // addToContainer empties the placeholder first, so the previous ad view is removed before
        // the new one goes in.
        addToContainer(adView)

        val current = currentAd
        val nativeAd = loadedAd.ad
        // The old ad is destroyed only when it wraps a different NativeAd. Binding the same ad
        // again must not destroy the ad that has just been attached.
        if (current != null && current.ad !== nativeAd) {
            current.destroy()
        }
        currentAd = loadedAd
        proViewShown = false
        // For classic auto layout without landscape media, the body's maxLines is fitted to its
        // measured height. For example, a body 180px high with a 40px line height gives 180 / 40 =
        // 4 by integer division, minus 1, so 3 lines. The result is never below 1.
        if (this.config.type == AdType.CLASSIC_AUTO_LAYOUT) {
            val mediaContent = nativeAd.mediaContent
            if ((mediaContent == null || !(mediaContent.aspectRatio > 1.0f)) && adView.bodyView is TextView) {
                val textView = adView.bodyView as TextView
                val lineHeight = textView.getLineHeight()
                adView.measure(0, 0)
                var viewHeight = adView.bodyView.measuredHeight
                viewHeight /= lineHeight
                val maxLines = viewHeight - 1

                textView.maxLines = if (maxLines < 1) 1 else maxLines
            }
        }
    }

    /**
     * Shows a house ad in the slot. Kinds 1 and 3 show a single clickable image, kind 2 fills a
     * full template like a network ad, and any other kind adds nothing and changes no state.
     * adHostHolder is reused when it is the right view type, so a view prepared earlier can be
     * filled.
     */
    fun populateProAd(pro: ProAdContent, adHostHolder: View?) {
        val kind = pro.kind()

        val adView: View? = when (kind) {
            1, 3 -> {
                val bg = if (adHostHolder is ImageView) adHostHolder else ImageView(
                    this.container!!.context
                )
                // The image takes the skeleton's current pixel size. Before layout this size is 0
                // by 0.
                bg.setLayoutParams(
                    FrameLayout.LayoutParams(
                        this.shimmerContainer!!.width,
                        this.shimmerContainer!!.height
                    )
                )
                if (pro.kind() == 3) {
                    // Kind 3 loads the large image with the skeleton's width-to-height ratio. For
                    // example, a 1080 by 540 skeleton gives a ratio of 2.0. Kind 1 loads the
                    // regular image.
                    val aspectRatio =
                        this.shimmerContainer!!.width.toFloat() / this.shimmerContainer!!.height.toFloat()
                    Optional.ofNullable<String>(pro.largeImageUrl())
                        .ifPresent(AspectRatioImageConsumer(this, aspectRatio, bg, 1))
                } else {
                    Optional.ofNullable<String>(pro.imageUrl())
                        .ifPresent(ActionConsumer(5, this, bg))
                }
                val host = container!!.context as? Activity
                // The container's tag, if any, serves as the click label, and an empty string
                // serves when there is no tag.
                val lbl = if (container!!.getTag() != null) container!!.getTag()
                    .toString() else ""
                // For an image ad, the label takes the adUnitId slot and "native" the lbl slot,
                // and no fallback context is given.
                bindClick(host, bg, pro, lbl, "native", null as Context?)
                bg
            }
            2 -> {
                var adBody: String? = null
                val type = this.config.type
                // A title selects the media layout (LANDSCAPE), and a missing title selects the
                // no-media layout (NONE).
                val orient =
                    if (pro.adTitle() != null) AdOrientation.LANDSCAPE else AdOrientation.NONE
                val layoutRes = getLayoutRes(type!!, orient)
                // A prepared view is used as it is. Otherwise the layout is inflated against the
                // placeholder but not attached.
                val view = adHostHolder ?: LayoutInflater.from(
                    container!!.context
                ).inflate(
                    layoutRes, adPlaceholder, false
                )
                val host = container!!.context as? Activity

                val holder = AdViewHolder(view)
                val proConfig = this.config
                holder.starTargets().ifPresent(ActionConsumer(6, this, pro))

                // FULL_SCREEN uses the separate full-screen title text.
                val adTitle = if (proConfig.type == AdType.FULL_SCREEN) pro.fullScreenTitle() else pro.adTitle()
                Log.d("NativeHelper", "populateProAdView: $adTitle $adBody")

                holder.priceTargets()
                    .ifPresent(NativeAdBinder(this, proConfig, adTitle, adBody))
                if (!holder.mediaResolved) {
                    holder.mediaView = view.findViewById<View>(R.id.ad_media)
                    holder.mediaResolved = true
                }
                val s = holder.mediaView
                (if (s is ImageView) Optional.of(s) else Optional.empty<ImageView>()).ifPresent(
                    AdTextBinder(
                        this, 4, adTitle, adBody
                    )
                )

                holder.titleTargets().ifPresent(NativeTextSetter(pro, 0))
                holder.bodyTargets().ifPresent(NativeTextSetter(pro, 1))
                holder.actionTargets().ifPresent(NativeTextSetter(pro, 2))
                holder.buttonTargets().ifPresent(NativeTextSetter(pro, 3))

                if (!holder.starsResolved) {
                    holder.starsView = view.findViewById<View>(R.id.ad_stars)
                    holder.starsResolved = true
                }
                val y = holder.starsView
                val binder = NativeAdBinder(this, pro, proConfig, holder, 3)
                (if (y != null) Optional.of(y) else Optional.empty<View>()).ifPresent(
                    binder
                )
                val advLabel = if (container!!.getTag() != null) container!!.getTag()
                    .toString() else ""
                holder.advertiserTargets()
                    .ifPresent(NativeAdBinder(this, pro, host, advLabel, 4))

                // The template gets the container's context as the fallback for the click intents.
                bindClick(
                    host, view, pro, advLabel, "native", this.container!!.context
                )
                // Styling uses ALL when there is a title and NONE when there is not, matching the
                // layout chosen above.
                this.styleAdView(
                    holder,
                    proConfig,
                    if (pro.adTitle() != null) AdOrientation.ALL else AdOrientation.NONE
                )
                view
            }
            else -> null
        }

        // A house ad is not tracked as currentAd, and proViewShown marks that the slot now holds
        // one.
        if (adView != null) {
            addToContainer(adView)
            this.currentAd = null
            this.proViewShown = true
        }
    }

    /**
     * Entry point for each new ad. A new network ad either replaces the shown one at once or
     * starts a background load. null in visibility mode 4 loads or refreshes a house ad. The ad
     * already shown gets an in-place action. Any other combination does nothing.
     */
    fun showAd(ad: LoadedAd?) {
        if (container == null) return
        val ph = adPlaceholder
        if (ad != null) {
            val current = currentAd
            // A new ad is one that differs from the NativeAd inside currentAd.
            if (current == null || ad.ad !== current.ad) {
                session += 1
                var lastNative: NativeAdView? = null
                if (ph!!.childCount > 0 && ph.getChildAt(0) is NativeAdView) {
                    lastNative = ph.getChildAt(0) as NativeAdView
                }

                // When an ad is already on screen, the new one is inflated and bound right here on
                // the calling thread. No loading state is shown, so the slot is never blanked
                // between the two ads.
                if (currentAd != null) {
                    bindNativeAd(inflateAdView(ad.ad), ad)
                    inflating = false
                    return
                }

                Log.d("NativeHelper", "applyNative: session=$session, inflating=$inflating")
                // The token is a copy of session taken now. A later showAd increments session, so
                // the token no longer matches.
                val myToken = session
                // setState runs before inflating is raised, so this internal loading state is
                // applied rather than dropped.
                setState(AdState.LOADING, true)
                inflating = true
                Thread(
                    NativeAdTask(
                        this,
                        ad,
                        myToken
                    )
                ).start()
                return
            }
        }

        if (ad == null && config.visibilityMode == 4) {
            if (!proViewShown) {
                session += 1
                val myToken = session
                setState(AdState.LOADING, true)
                inflating = true
                // The house-ad load follows the same token and loading pattern as the network path
                // above.
                Thread(NativeAdLoader(this, myToken)).start()
            } else {
                // With a house ad already shown, only its rating view is set to 5.0. bindRating
                // writes nothing when the bar already shows that value.
                val v = ph!!.findViewById<View>(R.id.ad_stars)
                bindRating(v, 5.0)
            }
        } else if (ad === currentAd && ad != null) {
            // The ad already shown gets an in-place action on the NativeAdView in the placeholder,
            // if one is there.
            val shownView =
                if (ph!!.childCount > 0 && ph.getChildAt(0) is NativeAdView) ph.getChildAt(
                    0
                ) as NativeAdView else null
            Optional.ofNullable(
                shownView
            ).ifPresent(
                ActionConsumer(4, this, ad)
            )
        }
    }

    /**
     * Inflates the network-ad layout for the config type and the ad's own media orientation. It
     * needs context, so it cannot run after destroy. The layout's root must be a NativeAdView.
     */
    fun inflateAdView(ad: NativeAd): NativeAdView {
        val config = this.config
        val rawType = NativeAdUtils.getNativeAdType(ad)
        val layoutRes = getLayoutRes(config.type!!, rawType)
        val inflater = LayoutInflater.from(this.context!!)
        return inflater.inflate(
            layoutRes, this.adPlaceholder, false
        ) as NativeAdView
    }

    /**
     * Puts adView into the placeholder as its only child. It does nothing after destroy, because
     * the placeholder is then null.
     */
    fun addToContainer(adView: View) {
        val ph = adPlaceholder ?: return
        if (ph.childCount > 0) {
            ph.removeAllViews()
        }

        val host = container
        // The collapsed type uses the computed banner height instead of the view's own layout
        // params.
        if (config.type == AdType.COLLAPSIBLE_COLLAPSED && host != null) {
            val displayMetrics =
                host.context.resources.displayMetrics
            val targetHeight = AdsUtils.computeBannerHeight(displayMetrics, false)
            ph.addView(
                adView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    targetHeight
                )
            )
        } else {
            ph.addView(adView)
        }
    }

    // Branches follow the declaration order of AdType.
    fun applyMargins(
        view: View,
        config: NativeAdConfig,
        orientation: AdOrientation
    ) {
        // Builds margin rules from the type's position in AdType, and for position 6 also from the
        // orientation. Position 6 with NONE and all unlisted positions produce no rules and return
        // early. Which MarginRule arguments set flags, minPx, factor and mode is decided inside
        // MarginRule.
        val rules = ArrayList<MarginRule>()
        when (config.type!!.ordinal) {
            1 -> {
                rules.add(MarginRule(R.id.ads_content_container, 13))
                rules.add(MarginRule(R.id.ad_call_to_action, 15))
            }

            3 -> {
                rules.add(MarginRule(R.id.icon_container, 4))
                rules.add(MarginRule(R.id.ad_headline, 8))
                rules.add(MarginRule(R.id.ad_call_to_action, 8))
                rules.add(MarginRule(R.id.native_ads_padding_container, 3))
            }

            6 -> if (orientation != AdOrientation.NONE) {
                if (orientation == AdOrientation.LANDSCAPE) {
                    rules.add(MarginRule(R.id.ad_media, 15))
                    rules.add(MarginRule(R.id.ad_blur_background, 15))
                    rules.add(MarginRule(R.id.ads_content_container, 14))
                    rules.add(MarginRule(R.id.ad_mark, 4, AdsUtils.dpToPx(6, context!!), 0))
                } else {
                    rules.add(MarginRule(R.id.ad_media, 7))
                    rules.add(MarginRule(R.id.ad_media, 8, 0))
                    rules.add(MarginRule(R.id.ad_blur_background, 7))
                    rules.add(MarginRule(R.id.ad_blur_background, 8, 0))
                    rules.add(MarginRule(R.id.icon_container, 4, 0))
                    rules.add(MarginRule(R.id.ad_body, 8))
                    rules.add(MarginRule(R.id.ad_headline, 8))
                }
                rules.add(MarginRule(R.id.ad_call_to_action, 14))
            }

            8 -> {
                rules.add(MarginRule(R.id.native_ads_padding_container, 13))
                rules.add(MarginRule(R.id.media_container, 1, AdsUtils.dpToPx(8, context!!), 0))
                rules.add(MarginRule(R.id.media_container, 12))
                rules.add(MarginRule(R.id.ad_call_to_action, 1, AdsUtils.dpToPx(8, context!!), 0))
                rules.add(MarginRule(R.id.ad_call_to_action, 14))
            }

            9 -> {
                rules.add(MarginRule(R.id.ads_content_container, 13))
                rules.add(MarginRule(R.id.ad_call_to_action, 13))
                rules.add(MarginRule())
            }
        }
        if (rules.isEmpty()) {
            return
        }

        // With paddingScale set, each margin becomes rule.factor times the scale, cut to an
        // integer and raised to minPx unless minPx is -1. For example, factor 1.5 with scale 7
        // gives 10.5, cut to 10; with minPx 16 the margin becomes 16. Without a scale, only
        // bottomSpacing is applied.
        val factor = config.paddingScale
        val spacing = config.bottomSpacing

        // Flag bits: 1 top, 2 bottom, 4 start, 8 end.
        if (factor != null) {
            for (rule in rules) {
                val target = view.findViewById<View>(rule.viewId)
                // Views that are missing, or that lack MarginLayoutParams, are skipped without
                // error.
                if (target == null || target.layoutParams !is ViewGroup.MarginLayoutParams) continue

                val params = target.layoutParams as ViewGroup.MarginLayoutParams
                val value = (rule.factor * factor.toFloat()).toInt()
                val finalValue = if (rule.minPx != -1 && value < rule.minPx) rule.minPx else value

                if (rule.flags and 4 != 0) params.marginStart = finalValue
                if (rule.flags and 8 != 0) params.marginEnd = finalValue

                if (rule.flags and 1 != 0) params.topMargin = finalValue
                if (rule.flags and 2 != 0) {
                    // When mode bit 2 is set, the bottom margin also reserves the spacing height.
                    // For example, 12 plus a spacing of 20 gives 32.
                    if (rule.mode and 2 != 0 && spacing != null) {
                        params.bottomMargin = finalValue + spacing.height
                    } else {
                        params.bottomMargin = finalValue
                    }
                }
            }
        } else if (spacing != null) {
            for (rule in rules) {
                val target = view.findViewById<View>(rule.viewId)
                if (target == null || target.layoutParams !is ViewGroup.MarginLayoutParams) {
                    continue
                }

                val params = target.layoutParams as ViewGroup.MarginLayoutParams
                // Only bottom rules with mode bit 2 get the spacing. The margin from before the
                // first call is kept in the view's original_margin tag, so repeated calls do not
                // stack. An original of 10 with a spacing of 20 gives 30 on every call.
                if (rule.flags and 2 != 0 && rule.mode and 2 != 0) {
                    val original = target.getTag(R.id.original_margin)
                    val baseMargin = when (original) {
                        is Int -> original
                        else -> {
                            val m = params.bottomMargin
                            target.setTag(R.id.original_margin, m)
                            m
                        }
                    }

                    params.bottomMargin = baseMargin + spacing.height
                }
            }
        }
    }

    /**
     * After destroy there is no context, and WHITE is returned instead.
     */
    fun resolveColor(resId: Int): Int {
        val ctx = context ?: return Color.WHITE
        return ctx.getColor(resId)
    }

    /**
     * Shared styling for network and house ads. The colors come first, the root is made
     * transparent, the border and download views are styled, then the margins are set, and then
     * the icon and text views collected by the binders get their final actions.
     */
    fun styleAdView(
        holder: AdViewHolder, config: NativeAdConfig, orientation: AdOrientation
    ) {
        applyColors(holder, config, context)
        val nativeView = holder.view
        // 0 is a fully transparent color, so the background that init put on the container root
        // shows through.
        nativeView.setBackgroundColor(0)
        // The border view is touched only when the config has a stroke or a positive radius.
        if (config.hasStroke || config.cornerRadius > 0) {
            if (!holder.borderResolved) {
                holder.borderView = nativeView.findViewById<View>(R.id.ad_border)
                holder.borderResolved = true
            }
            Optional.ofNullable(holder.borderView).ifPresent(ViewActionConsumer(15))
        }
        if (!holder.downloadResolved) {
            holder.downloadView = nativeView.findViewById<View>(R.id.iv_dow)
            holder.downloadResolved = true
        }
        Optional.ofNullable(holder.downloadView).ifPresent(ActionConsumer(7, this, holder))

        applyMargins(nativeView, config, orientation)

        val type = config.type
        run {
            // The binders first fill each list with the matching views, and only then is the
            // action applied to every collected view.
            val icons = ArrayList<View>()
            holder.starTargets().ifPresent(
                NativeAdBinder(
                    type, holder, icons, orientation
                )
            )
            icons.forEach(ViewActionConsumer(7))
        }
        run {
            val textsList = ArrayList<View>()
            holder.starTargets().ifPresent(AdTextBinder(type, holder, textsList))
            textsList.forEach(ViewActionConsumer(8))
        }
    }

    /** start-2: the names the home / choose-file list adapter (AdsListAdapter) uses. */
    fun bindAd(ad: LoadedAd?) = showAd(ad)

    /**
     * Same as setState. It exists for callers that use this name.
     */
    fun setAdState(newState: AdState, fromInternal: Boolean) = setState(newState, fromInternal)

    /**
     * Applies a visibility state to the root, the skeleton and the placeholder. During an
     * inflation, an outside request (fromInternal false) is stored in pendingState and an internal
     * one is dropped, and both return here. For example, setState(s, false) called mid-load comes
     * back when bindNativeAd or showProAd runs.
     */
    fun setState(newState: AdState, fromInternal: Boolean) {
        if (container == null) return

        if (inflating) {
            if (!fromInternal) {
                pendingState = newState
            }
            return
        }

        when (newState.ordinal) {
            // Ad ready: hide the placeholder and show the ad.
            0 -> {
                val shimmer = shimmerContainer
                if (shimmer is ShimmerFrameLayout) shimmer.stopShimmer()
                shimmerContainer!!.visibility = View.GONE
                adPlaceholder!!.visibility = View.VISIBLE
                inflatedRoot!!.visibility = View.VISIBLE
            }

            // No ad: the configured visibility mode decides what stays on screen.
            1 -> {
                shimmerContainer!!.visibility = View.VISIBLE
                val shimmer = shimmerContainer
                if (shimmer is ShimmerFrameLayout) shimmer.stopShimmer()
                adPlaceholder!!.visibility = View.GONE
                // Visibility mode 1 hides everything, mode 2 keeps the space but hides it, mode 3
                // leaves a stopped skeleton on a visible root, and mode 4 keeps the placeholder
                // for a house ad. Any other mode leaves the root as it was.
                when (config.visibilityMode) {
                    1 -> {
                        inflatedRoot!!.visibility = View.GONE
                        shimmerContainer!!.visibility = View.GONE
                    }
                    3 -> {
                        inflatedRoot!!.visibility = View.VISIBLE
                    }
                    2 -> {
                        inflatedRoot!!.visibility = View.INVISIBLE
                        shimmerContainer!!.visibility = View.INVISIBLE
                    }
                    4 -> {
                        val current = shimmerContainer
                        if (current is ShimmerFrameLayout) current.stopShimmer()
                        shimmerContainer!!.visibility = View.INVISIBLE
                        adPlaceholder!!.visibility = View.VISIBLE
                        inflatedRoot!!.visibility = View.VISIBLE
                    }
                }
            }

            // Loading: show the running placeholder.
            2 -> {
                shimmerContainer!!.visibility = View.VISIBLE
                val shimmer = shimmerContainer
                if (shimmer is ShimmerFrameLayout) shimmer.startShimmer()
                adPlaceholder!!.visibility = View.GONE
                inflatedRoot!!.visibility = View.VISIBLE
            }
        }

        // Reached only after a state was applied, so any parked request that is now outdated is
        // discarded.
        pendingState = null
    }

    /**
     * Releases the slot. Queued main-thread tasks are removed first, so none of them touches views
     * after this point. Then the shown ad view is processed, the views are emptied, and every
     * reference is dropped. After this, showAd and setState return early because container is
     * null.
     */
    fun destroy() {
        mainHandler.removeCallbacksAndMessages(null)

        // The NativeAdView still in the placeholder is handed to ClickHandler before it is
        // removed.
        adPlaceholder?.let { ph ->
            Optional.ofNullable(
                if (ph.childCount > 0 && ph.getChildAt(0) is NativeAdView) ph.getChildAt(0) as NativeAdView else null
            ).ifPresent(
                ClickHandler(this, 2)
            )
            ph.removeAllViews()
        }

        (shimmerContainer as? ShimmerFrameLayout)?.stopShimmer()
        inflatedRoot?.removeAllViews()
        container?.removeAllViews()

        // Dropping the host and the context here lets the screen be collected even while this
        // object is still referenced.
        container = null
        adPlaceholder = null
        shimmerContainer = null
        inflatedRoot = null
        context = null
        currentAd = null
        destroyed = true
    }

    /** The slot's screen is gone (its collecting job ended): release it like destroy(). */
    fun reset() = destroy()

    // ---- the same state under the names the native banner's NativeNormalView uses ----

    var requestVersion: Int
        get() = session
        set(value) { session = value }

    /**
     * This and the accessors below are views onto the fields above and hold no state of their own.
     * The setters write through to the same fields.
     */
    val handler: Handler get() = mainHandler

    val adContainer: FrameLayout? get() = adPlaceholder

    val loadingView: FrameLayout? get() = shimmerContainer

    val adLayout: ViewGroup? get() = inflatedRoot

    /** The ad view in the placeholder, if any. */
    val adView: View? get() = adPlaceholder?.let { if (it.childCount > 0) it.getChildAt(0) else null }

    var pendingAd: AdState?
        get() = pendingState
        set(value) { pendingState = value }

    var isAdShown: Boolean
        get() = proViewShown
        set(value) { proViewShown = value }

    var shownAd: LoadedAd?
        get() = currentAd
        set(value) { currentAd = value }

    /** On the main thread: the house ad [pro] takes the slot, in [view] when one was prepared. */
    fun showProAd(pro: ProAdContent, view: View?) {
        // inflating is cleared before the house ad is placed and before the pending state is
        // replayed, the same order that bindNativeAd follows.
        inflating = false
        populateProAd(pro, view)
        pendingState?.let {
            setState(it, false)
            pendingState = null
        }
    }
}
