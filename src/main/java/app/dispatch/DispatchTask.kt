/*
 * Packs a branch number and two arguments into a Runnable, so the work can be handed to anything
 * that takes a Runnable and done later by run. run switches on type and casts arg1 and arg2 to
 * what that branch needs. Many branches only forward the pair to an ad SDK, WorkManager or
 * Facebook method. Others hold the logic inline: collecting device info for EventLogger, binding a
 * native banner into its container, applying refreshed access tokens and queueing app events.
 * Nothing is kept between runs except the two arguments, and each branch works on the singletons
 * and views it is given.
 */
package app.dispatch

import android.app.Activity
import android.adservices.topics.GetTopicsRequest
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.content.pm.PackageManager

import ads.loader.BaseApplication
import ads.nativebanner.NativeBannerBitmapBinder
import ads.nativebanner.NativeBannerData
import ads.nativebanner.NativeBannerView
import adconfig.NativeAdConfig
import com.quaravex.eventlog.lib.models.AppDeviceInfo
import eventlogger.EventLogger
import app.ads.tracking.ViewClickTracker
import app.ads.tracking.ViewEventLogger
import app.ads3.AdWrapper
import app.ads3.OpenOrInterAdsManager
import app.ads4.AdsUtils
import app.callbacks.ClickDispatcher
import app.core.di.WorkGenerationalId
import app.core.LibraryLambdas
import app.tasks.LanguageViewUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import androidx.core.content.res.ResourcesCompat.FontCallback
import app.adapters.DispatchHolder as ActivityHolder
import loader.LanguageLoader
import com.facebook.appevents.AppEventsLogger

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.p9
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.i_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.bumptech.glide.Glide
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.appevents.AccessTokenAppIdPair as b_2
import com.facebook.appevents.AppEvent as e_2
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.SessionEventsState
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.analytics.FirebaseAnalytics
import com.base.ads.admob.nativead.AdViewHolder
import com.base.ads.admob.nativead.NativeHelper
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

// Runs one of several small callbacks, selected by type.
class DispatchTask(
    val type: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {

    // The string is stored as the first argument, the object as the second.
    constructor(type: Int, second: Any?, first: String?) : this(type, first, second)

    /**
     * Each call runs exactly one branch. A cast that does not match the branch's expected types
     * throws ClassCastException out of run, and in branch 5 a null arg1 fails at the !! operator.
     */
    override fun run() {
        // Any type value outside 0 to 28, negative ones included, falls through to the else branch
        // rather than being rejected.
        when (type) {
            0 -> {
                // The application id is the string argument, so the secondary constructor, called
                // with (object, string), places it in arg1 as this branch expects.
                val applicationId = arg1 as String
                val appEvent = arg2 as e_2
                // A failure while preparing events is reported under PurchaseEventFilter, and a
                // failure while sending under RemoteServiceWrapper. When PurchaseEventFilter is
                // disabled, nothing is sent.
                if (!CrashShieldHandler.isDisabled(PurchaseEventFilter::class.java)) {
                    try {
                        // The single event is wrapped in a one-element list because sendEvents
                        // takes a list of events.
                        val appEvents = listOf(appEvent)
                        if (!CrashShieldHandler.isDisabled(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.sendEvents(AppEventSource.CUSTOM_APP_EVENTS, applicationId, appEvents)
                            } catch (th: Throwable) {
                                CrashShieldHandler.report(RemoteServiceWrapper::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.report(PurchaseEventFilter::class.java, th)
                    }
                }
            }

            1 -> {
                // arg1 may be null and is passed on unchanged, and an empty FloatArray goes as the
                // third argument.
                val str = arg1 as String?
                val buttonText = arg2 as String
                val hashSet = ViewClickTracker.sentViews
                val floatArray = FloatArray(0)
                ViewEventLogger.logEvent(
                    str, buttonText, floatArray
                )
            }

            // arg1 is the callback and arg2 the font it receives, so this only delivers the
            // typeface on whichever thread runs the task.
            2 -> {
                (arg1 as FontCallback).onFontRetrieved(arg2 as Typeface)
            }

            3 -> {
                // Only the Context side of BaseApplication is used below, and arg1 is ignored in
                // this branch.
                val application: Context = arg2 as BaseApplication
                val deviceInfo = AppDeviceInfo()
                deviceInfo.platform = "android"

                try {
                    // getAdvertisingIdInfo blocks while it talks to Google Play services, so this
                    // branch belongs off the main thread. The three listed failures are logged and
                    // become an empty id instead of ending the section.
                    val advertisingId: String? = try {
                        AdvertisingIdClient.getAdvertisingIdInfo(application).id
                    } catch (e: IOException) {
                        Log.w("AppDeviceInfo", "getAdvertisingId: ", e)
                        ""
                    } catch (e2: GooglePlayServicesNotAvailableException) {
                        Log.w("AppDeviceInfo", "getAdvertisingId: ", e2)
                        ""
                    } catch (e3: GooglePlayServicesRepairableException) {
                        Log.w("AppDeviceInfo", "getAdvertisingId: ", e3)
                        ""
                    }
                    deviceInfo.advertisingId = advertisingId
                    // If any other exception escapes the id lookup or this call, the outer catch
                    // logs it and both fields stay unset, while the package and device sections
                    // below still run.
                    deviceInfo.firebaseInstanceId = FirebaseAnalytics.getInstance(application).firebaseInstanceId
                } catch (e4: Exception) {
                    Log.e("AppDeviceInfo", "getUserInfo: ", e4)
                }
                // Each of the three try blocks fills its own group of fields, so a failure in one
                // leaves only that group empty.
                try {
                    val packageManager = application.packageManager
                    val packageName = application.packageName
                    // The package name is read back through getApplicationInfo. A
                    // NameNotFoundException here skips versionName and versionCode as well.
                    val packageName2 = packageManager.getApplicationInfo(packageName, 0).packageName
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    deviceInfo.packageName = packageName2
                    deviceInfo.versionName = packageInfo.versionName
                    deviceInfo.versionCode = packageInfo.versionCode
                } catch (e4: PackageManager.NameNotFoundException) {
                    Log.e("AppDeviceInfo", "getAppInfo: ", e4)
                }
                try {
                    val sharedPreferences = application.getSharedPreferences(
                        "analytic-pref",
                        Context.MODE_PRIVATE
                    )
                    // The device id is created once and kept in the private "analytic-pref" file,
                    // so later runs report the same id until app data is cleared. A missing stored
                    // value and an empty one are both treated as absent.
                    var deviceId = sharedPreferences.getString("my_device_id", "")
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = UUID.randomUUID().toString()
                        sharedPreferences.edit()
                            .putString("my_device_id", deviceId).apply()
                    }
                    deviceInfo.deviceId = deviceId
                    deviceInfo.buildType = Build.TYPE
                    deviceInfo.brand = Build.BRAND
                    deviceInfo.model = Build.MODEL
                    deviceInfo.device = Build.DEVICE
                    deviceInfo.osVersion = Build.VERSION.RELEASE
                    // Locale.toString joins language and country with an underscore, for example
                    // en_US.
                    deviceInfo.locale = Locale.getDefault().toString()
                } catch (e4: Exception) {
                    Log.e("AppDeviceInfo", "getDeviceInfo: ", e4)
                }
                // The object is installed even when some sections failed, so EventLogger may
                // receive partially filled info.
                EventLogger.getInstance().deviceInfo = deviceInfo
            }

            4 -> {
                LevelPlayNativeAd.e(arg1 as LevelPlayNativeAd, arg2 as IronSourceError)
            }

            5 -> {
                // WorkManager's Processor tells its execution listeners that a work ran (no reschedule).
                LibraryLambdas.callOn(arg1!!, "lambda\$runOnExecuted\$2", arg2, false)
            }

            6 -> {
                // WorkManager's TimeLimiter: the work ran past its time, stop it (reason 3 = timeout).
                LibraryLambdas.callStatic("androidx.work.impl.background.greedy.TimeLimiter", "track\$lambda\$0", arg1, arg2)
            }

            7 -> {
                // WorkManager's ConstraintTracker hands its new state to each listener (arg1) of tracker arg2.
                LibraryLambdas.callStatic("androidx.work.impl.constraints.trackers.ConstraintTracker", "_set_state_\$lambda\$4\$lambda\$3", arg1, arg2)
            }

            8 -> {
                (LibraryLambdas.build("androidx.work.impl.utils.CancelWorkRunnable\$forId\$1", arg1, arg2 as UUID) as () -> Any?)()
            }

            // Binds the Google native ad in nativeBannerData into a freshly inflated NativeAdView
            // and swaps it into the banner's container. It creates and changes views, so it has to
            // run on the UI thread.
            9 ->{
                val nativeBannerView = arg1 as NativeBannerView
                val nativeBannerData = arg2 as NativeBannerData

                // bannerHeightForActivity follows the current expanded or collapsed state and
                // sizes the outer container, while bannerHeightForActivity2 below is always the
                // collapsed height.
                val collapsible = nativeBannerView.expanded
                val activity = nativeBannerView.activity
                val bannerHeightForActivity =
                    AdsUtils.computeBannerHeightForActivity(activity, collapsible)
                val container = nativeBannerView.container
                // The params are reassigned only when the height differs, because assigning
                // layoutParams requests a new layout pass.
                if (container.layoutParams.height != bannerHeightForActivity) {
                    val layoutParams =
                        container.layoutParams
                    layoutParams.height = bannerHeightForActivity
                    container.layoutParams =
                        layoutParams
                }

                // The ad view fills the width at the state's height and is pinned to the bottom by
                // gravity.
                val layoutParams2 = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    bannerHeightForActivity
                )
                layoutParams2.gravity = Gravity.BOTTOM

                // attachToRoot is false, so the inflated view joins the container only at the end,
                // after the old view is removed. The cast requires the layout's root to be a
                // NativeAdView.
                val adView = activity.layoutInflater
                    .inflate(
                        if (nativeBannerView.expanded) R.layout.expanded_banner_layout else R.layout.collapsed_banner_layout,
                        container,
                        false
                    ) as NativeAdView
                val bannerHeightForActivity2 =
                    AdsUtils.computeBannerHeightForActivity(activity, false)

                // In the expanded layout, the inner layout takes the collapsed banner height
                if (nativeBannerView.expanded && adView.findViewById<View?>(R.id.constraintLayout2) != null) {
                    val smartLinearLayoutParams = adView.findViewById<View>(R.id.constraintLayout2)
                        .layoutParams
                    smartLinearLayoutParams.height =
                        bannerHeightForActivity2
                }

                adView.layoutParams = layoutParams2

                val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
                adView.headlineView = headlineView.apply {
                    text = nativeBannerData.nativeAd.headline
                }

                val mediaView = adView.findViewById<MediaView>(R.id.ad_media)


                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Width in dp is pixels divided by density, truncated. For example, 1080 px at
                // density 2.75 gives 392 dp.
                val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                Log.i(
                    "NativeView",
                    "screenWidthDp: $screenWidthDp  ${displayMetrics.widthPixels}  ${displayMetrics.density}"
                )
                // Media is shown only when the ad has media content and the banner is either
                // expanded or at least 500 dp wide. With the 392 dp example, a collapsed banner
                // hides it.
                if ((screenWidthDp < 500 && !nativeBannerView.expanded)
                    || nativeBannerData.nativeAd.mediaContent == null
                ) {
                    mediaView.visibility = View.GONE
                } else {
                    Log.d("NativeView", "bindAdView: visible media")
                    mediaView.visibility = View.VISIBLE
                    adView.mediaView = mediaView
                    mediaView.setMediaContent(nativeBannerData.nativeAd.mediaContent)
                }

                val callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action)
                // Without a call to action the button is hidden and never registered as
                // callToActionView.
                if (nativeBannerData.nativeAd.callToAction != null) {
                    callToActionView.setText(nativeBannerData.nativeAd.callToAction)
                    adView.callToActionView = callToActionView
                    callToActionView.visibility = View.VISIBLE
                } else {
                    callToActionView.visibility = View.GONE
                }

                val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
                val icon_container = adView.findViewById<View?>(R.id.icon_container)
                // When the collapsed height is below the standard icon size, the icon container
                // becomes a square of 80% of that height, so a 150 px banner gets a 120 px icon.
                // Layouts without icon_container skip this step.
                if (bannerHeightForActivity2 < activity.resources
                        .getDimensionPixelSize(R.dimen.ad_native_banner_icon_size)
                    && icon_container != null
                ) {
                    val layoutParams =
                        icon_container.layoutParams
                    layoutParams.width =
                        (bannerHeightForActivity2 * 0.80f).toInt()
                    layoutParams.height =
                        layoutParams.width
                    icon_container.layoutParams = layoutParams
                }
                // A drawable is preferred over the uri. With neither, or with no icon at all, both
                // the icon and its container are hidden.
                if (nativeBannerData.nativeAd.icon != null) {
                    iconView.visibility = View.VISIBLE
                    icon_container?.visibility = View.VISIBLE
                    if (nativeBannerData.nativeAd.icon?.drawable != null) {
                        iconView.setImageDrawable(nativeBannerData.nativeAd.icon?.drawable)
                    } else if (nativeBannerData.nativeAd.icon?.uri != null) {
                        try {
                            // Glide loads the uri asynchronously into iconView, so only errors
                            // thrown while setting up the request are caught here.
                            Glide.with(iconView)
                                .`as`(Drawable::class.java).load(nativeBannerData.nativeAd.icon?.uri)
                                .into(
                                    iconView
                                )
                        } catch (e: java.lang.Exception) {
                            Log.w("NativeBannerView", "bindAdView: ", e)
                        }
                    } else {
                        iconView.visibility = View.GONE
                        icon_container?.visibility = View.GONE
                    }
                } else {
                    iconView.visibility = View.GONE
                    icon_container?.visibility = View.GONE
                }

                // As with the call to action, a missing body hides its view and leaves bodyView
                // unregistered.
                if (nativeBannerData.nativeAd.body != null) {
                    val bodyView =
                        adView.findViewById<TextView>(R.id.ad_body)
                    bodyView.text = nativeBannerData.nativeAd.body
                    adView.bodyView = bodyView
                    bodyView.visibility = View.VISIBLE
                } else {
                    adView.findViewById<View>(R.id.ad_body).visibility = View.GONE
                }

                val download = adView.findViewById<View?>(R.id.iv_dow)
                // The download view is optional. Its click goes through a ClickDispatcher built
                // with type 9 and the same view and data as this task.
                if (download != null) {
                    download.setOnClickListener(ClickDispatcher(9, nativeBannerView, nativeBannerData))
                }

                val blurBg = adView.findViewById<ImageView?>(R.id.ad_blur_background)
                Log.d(
                    "NativeBannerView",
                    "bindAdView: icon " + nativeBannerView.hashCode() + " " + (blurBg != null) + " " + nativeBannerData.nativeAd.images.size
                )

                //start_blur_from_image
                if (blurBg != null) {
                    // The blurred background is bound in a coroutine on the banner's own scope, so
                    // it may finish after this branch returns. It is skipped for layouts without
                    // ad_blur_background.
                    nativeBannerView.scope.launch(
                        block = { NativeBannerBitmapBinder(
                            nativeBannerData,
                            nativeBannerView,
                            blurBg,
                        ).bind() }
                    )
                }

                // This call comes after the headline, media, call to action and body views are set
                // on adView, because the SDK expects asset views to be in place before the ad is
                // attached.
                adView.setNativeAd(nativeBannerData.nativeAd)

                val config: NativeAdConfig = nativeBannerView.options
                // Colors from the banner's options are applied through an AdViewHolder wrapped
                // around the new view.
                NativeHelper.applyColors(AdViewHolder(adView), config, activity)

                // The previous ad view is destroyed before its reference is replaced, so each
                // banner keeps only one bound NativeAdView. removeAllViews then empties the
                // container before the new view is added.
                nativeBannerView.adView?.destroy()
                nativeBannerView.adView = adView
                container.removeAllViews()
                container.addView(nativeBannerView.adView)
                // The bottom margin uses the collapsed height even when the banner is expanded.
                nativeBannerView.applyBottomMargin(bannerHeightForActivity2)

            }

            10 -> {
                // show receives the activity the holder keeps, and the reference is cleared right
                // after, so the holder no longer keeps the activity once showing has been
                // requested. A null activity is passed through as is.
                val ad: AdWrapper = (arg1 as OpenOrInterAdsManager).ad
                val activityHolder = arg2 as ActivityHolder
                ad.show(activityHolder.activity as Activity?)
                activityHolder.activity = null
            }

            // Branches 11 through 26 only forward arg1 and arg2 to static methods of the AppLovin
            // SDK, receiver first. No result is used, and an exception thrown there leaves run.
            11 -> {
                AppLovinFullscreenActivity.b(arg1 as AppLovinFullscreenActivity, arg2 as Long)
            }

            12 -> {
                com.applovin.impl.adview.a_2.o(arg1 as com.applovin.impl.adview.a_2, arg2 as AppLovinAd)
            }

            13 -> {
                com.applovin.impl.adview.a_2.a(arg1 as com.applovin.impl.adview.a_2, arg2 as MotionEvent)
            }

            14 -> {
                com.applovin.impl.adview.a_2.u(arg1 as com.applovin.impl.adview.a_2, arg2 as WebView)
            }

            15 -> {
                AppLovinAdServiceImpl.c(arg1 as AppLovinAdServiceImpl, arg2 as p9)
            }

            16 -> {
                NativeCrashReporter.a(arg1 as NativeCrashReporter, arg2 as com.applovin.impl.sdk.e_2.b_2)
            }

            17 -> {
                i_2.d(arg1 as i_2, arg2 as Activity)
            }

            18 -> {
                // Here the string is arg1 and the receiver is arg2, the order the secondary
                // constructor produces from (receiver, string).
                i_2.a(arg2 as i_2, arg1 as String)
            }

            19 -> {
                com.applovin.impl.sdk.j.k(arg1 as com.applovin.impl.sdk.j, arg2 as AppLovinSdkInitializationConfiguration)
            }

            20 -> {
                com.applovin.impl.sdk.k_2.a(arg1 as com.applovin.impl.sdk.k_2, arg2 as AppLovinBidTokenCollectionListener)
            }

            21 -> {
                com.applovin.impl.sdk.m_2.a(arg1 as com.applovin.impl.sdk.m_2, arg2 as Long)
            }

            22 -> {
                com.applovin.impl.sdk.nativeAd.b_2.e(arg1 as com.applovin.impl.sdk.nativeAd.b_2, arg2 as AppLovinNativeAdImpl)
            }

            23 -> {
                com.applovin.impl.sdk.q_2.e(arg1 as com.applovin.impl.sdk.q_2, arg2 as List<*>)
            }

            24 -> {
                // Same swapped order as branch 18: the string comes in arg1 and the receiver in
                // arg2.
                com.applovin.impl.sdk.q_2.c(arg2 as com.applovin.impl.sdk.q_2, arg1 as String)
            }

            25 -> {
                com.applovin.impl.sdk.q_2.a(arg1 as com.applovin.impl.sdk.q_2, arg2 as GetTopicsRequest)
            }

            26 -> {
                AppLovinAdapterAdViewListener.a(arg1 as AppLovinAdapterAdViewListener, arg2 as AppLovinAd)
            }

            27 -> {
                // Every Graph callback is completed with its response first, in list order, before
                // any token refresh below is applied.
                val pairs = arg1 as ArrayList<Pair<com.facebook.GraphRequest.Callback, GraphResponse>>
                val requests = arg2 as GraphRequestBatch

                for (pair in pairs)
                    pair.first.onCompleted(pair.second)

                // Each element carries one token refresh. The values it returns are read from
                // refreshResult, and pendingRequests, taken from tokenManager, is reset to false
                // for every element.
                for (request in requests.f as ArrayList<com.facebook.c_2>) {
                    val token = request.b
                    val refreshResult = request.a
                    val isGraphDomainUpgrade = request.c
                    val permissions = request.d
                    val declinedPermissions = request.e
                    val expiredPermissions = request.f
                    val tokenManager = request.g
                    val pendingRequests = tokenManager.d
                    val accessToken = refreshResult.c as String?
                    val expiresAt = refreshResult.d
                    val dataAccessExpirationTime = refreshResult.g as Long?
                    val graphDomain = refreshResult.h as String?
                    try {
                        var newToken: com.facebook.AccessToken? = null
                        val currentToken = com.facebook.AccessTokenManager.getInstance().currentAccessToken
                        // With no current token nothing is applied, but continue still passes
                        // through the finally block, so pendingRequests is reset.
                        if (currentToken == null) {
                            continue
                        }

                        // === compares by reference, so the refresh is applied only while the
                        // current token holds the very same k object as the refreshed token.
                        // Otherwise the result is dropped.
                        if (com.facebook.AccessTokenManager.getInstance().currentAccessToken?.k === token.k) {
                            // A new token is built only when the graph domain flag is set, a new
                            // access token string came back, or a nonzero expiry was returned.
                            // Otherwise newToken stays null and the current token is kept.
                            if (isGraphDomainUpgrade.get() || accessToken != null || expiresAt != 0) {
                                // d counts seconds since the epoch and f counts seconds from now.
                                // For example, d = 0 and f = 3600 gives now plus 3,600,000 ms, and
                                // when both are 0 the old token.b is kept.
                                val date = if (refreshResult.d != 0) {
                                    Date(refreshResult.d * 1000L)
                                } else if (refreshResult.f != 0) {
                                    Date(refreshResult.f * 1000L + Date().time)
                                } else {
                                    token.b
                                }
                                // Any value the refresh did not return falls back to the old
                                // token's field. The three permission sets are replaced only when
                                // the graph domain flag is set, and the ninth argument is the
                                // current time.
                                newToken = com.facebook.AccessToken(
                                    accessToken ?: token.g,
                                    token.j,
                                    token.k,
                                    if (isGraphDomainUpgrade.get()) permissions else token.c,
                                    if (isGraphDomainUpgrade.get()) declinedPermissions else token.d,
                                    if (isGraphDomainUpgrade.get()) expiredPermissions else token.f,
                                    token.h,
                                    date,
                                    Date(),
                                    if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L) else token.l,
                                    graphDomain ?: token.m
                                )
                            }

                            if (newToken != null) {
                                com.facebook.AccessTokenManager.getInstance().currentAccessToken = newToken
                            }
                        }
                    } finally {
                        // The flag is reset on every path out of the try, including continue and a
                        // thrown exception.
                        pendingRequests.set(false)
                    }
                }

            }

            28 -> {
                // Both arguments may be null and are passed on without checks.
                val accessTokenAppId = arg1 as b_2?
                val event = arg2 as e_2?
                if(!CrashShieldHandler.isDisabled(AppEventQueue::class.java)) {

                    try {
                        // Adding the event holds the lock on AppEventQueue.a, so concurrent dispatches do
                        // not interleave on it.
                        synchronized(AppEventQueue.a) {
                            // When d returns null for this key, the safe call skips adding the
                            // event.
                            val e = AppEventQueue.a.d(accessTokenAppId)
                            e?.a(event)
                        }

                        // Only a flush behavior other than EXPLICIT_ONLY allows the size threshold
                        // to trigger AppEventQueue.d below.
                        val persistedEvents = AppEventsLogger.getFlushBehavior() !== AppEventsLogger.FlushBehavior.EXPLICIT_ONLY

                        // Above 100 events, AppEventQueue.d runs at once with EVENT_THRESHOLD. Otherwise a
                        // single 15 second task is scheduled, and only when none is already
                        // pending in AppEventQueue.c.
                        if(persistedEvents && AppEventQueue.a.c() > 100) {
                            AppEventQueue.d(FlushReason.EVENT_THRESHOLD)
                        } else if (AppEventQueue.c == null) {
                            // Storing the future in AppEventQueue.c means no further 15 second
                            // task is scheduled while c stays non-null.
                            AppEventQueue.c = AppEventQueue.b.schedule(
                                AppEventQueue.d,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.report(AppEventQueue::class.java, th)
                    }
                }
            }

            else -> {
                // Reached by every type not matched above, with arg1 cast to an access token app
                // id and arg2 to session event state, both nullable.
                val accessTokenAppId = arg1 as b_2?
                val appEventState = arg2 as SessionEventsState?
                if (!CrashShieldHandler.isDisabled(AppEventQueue::class.java)) {
                    try {
                        // The call is skipped while AppEventQueue is disabled in
                        // CrashShieldHandler, and any throwable from it is reported under
                        // AppEventQueue rather than rethrown.
                        com.facebook.appevents.i_2.s(accessTokenAppId, appEventState)
                    } catch (th: Throwable) {
                        CrashShieldHandler.report(AppEventQueue::class.java, th)
                    }
                }
            }
        }
    }
}
