/*
 * Packs an integer kind and four untyped arguments into one Runnable, then in run() casts the
 * arguments back and dispatches on kind to a single task. Each constructor decides which slot each
 * argument lands in, so the slot order read inside run() must match the constructor that built the
 * object. Kind 0 is what ViewClickTracker.reportClick posts off the UI thread: it predicts an
 * event label for a clicked view and saves it under the view's path id. Other kinds forward their
 * arguments to static helpers, reset ad-manager state after a fullscreen ad closes or shows, or
 * load and show an ad image.
 */
package app.ads.tracking

import app.ads3.AdWrapper as FullscreenAd
import app.ads3.OpenAdsManager
import app.ads3.OpenOrInterAdsManager
import app.ads3.ResumeAdsManager

import adstate.AdState
import adstate.AdStateTracker

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import ads2.ConsentDismissCallback

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.d5
import com.applovin.impl.gc
import com.applovin.impl.la
import com.applovin.impl.ma
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.tb
import com.applovin.impl.v_2
import com.applovin.sdk.AppLovinAd
import com.bumptech.glide.Glide
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.base.ads.admob.nativead.NativeHelper
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.qr
import com.ironsource.rr
import com.ironsource.xr
import com.vungle.ads.internal.load.`c_2$c`

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import app.adapters.DispatchHolder

import com.bumptech.glide.util.Executors

import com.bumptech.glide.request.RequestFutureTarget

import com.facebook.appevents.ml.ModelManager.Task
import com.facebook.appevents.ml.ModelManager

import app.recovery.AppPreferences
import app.manager.ConfigManager as RemoteConfig

import ads.loader.DismissConsumer
import ads.loader.LoadingAdsDialog as LoadingDialog

import androidx.work.Configuration

import app.core.di.WorkGenerationalId

import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers

import java.io.File
import java.util.Locale
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.PredictionHistoryManager

// Runs one of several deferred tasks; kind selects the task and how the four arguments are read.
class ActionRunnable : Runnable {
    /**
     * Set once at construction and never changed; run() reads it once to pick a branch, and any
     * value not matched there reaches the else branch.
     */
    @JvmField val kind: Int
    /**
     * The slots are typed Any? so one class can carry every task's arguments; each branch casts
     * them back, so a wrong type only fails when run() executes.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?

    constructor(viewMapping: JSONObject, buttonText: String, host: ViewClickTracker, argItems: String) {
        // host goes to the fourth slot and argItems to the third, the reverse of their parameter
        // order; branch 0 reads them back the same way.
        kind = 0
        firstArg = viewMapping
        secondArg = buttonText
        thirdArg = argItems
        fourthArg = host
    }

    /**
     * cachedData goes to the first slot and the adapter to the third, matching the order branch 1
     * reads them before passing them on.
     */
    constructor(nativeAdData: IronSourceNativeAdAdapter, cachedData: JSONObject, smashListener: NativeAdSmashListener, type: String) {
        kind = 1
        firstArg = cachedData
        secondArg = type
        thirdArg = nativeAdData
        fourthArg = smashListener
    }

    /**
     * appKey is stored second and the placement third; branch 9 reorders them to listener,
     * placement, activity, appKey.
     */
    constructor(listener: d5, placement: com.applovin.impl.adview.a_2, activity: Activity, appKey: String) {
        kind = 9
        firstArg = listener
        secondArg = appKey
        thirdArg = placement
        fourthArg = activity
    }

    /**
     * Arguments land in slots in parameter order, so the caller must pass a kind whose branch
     * expects that order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * fourth is the second parameter here, while the two strings fill the second and third slots.
     */
    constructor(first: Any?, fourth: Any?, second: String?, third: String?, kind: Int) {
        this.kind = kind
        firstArg = first
        fourthArg = fourth
        secondArg = second
        thirdArg = third
    }

    /**
     * Branches that cast to non-null types throw out of run() when a slot is null or of another
     * type; the nullable casts pass nulls on to the helper.
     */
    override fun run() {
        when (kind) {
            // Builds dense features from the view description and text features from the button
            // text, screen name and app name, then asks the model for one label, saves it under
            // the path id and, unless it is "other", passes it on for processing.
            0 -> {
                // These casts sit outside the try, so an argument of the wrong type throws out of
                // run() rather than reaching CrashShieldHandler.
                val viewMapping = firstArg as JSONObject
                val buttonText = secondArg as String
                val tracker = fourthArg as ViewClickTracker
                val argItems = thirdArg as String
                // When crash shielding has disabled ViewClickTracker, the whole prediction is
                // skipped.
                if (CrashShieldHandler.isDisabled(ViewClickTracker::class.java)) {
                    return
                }
                try {
                    // The lower-cased app name feeds both feature builders; if there is no app
                    // name, the task returns without predicting or saving anything.
                    val app_id = Utility.getAppName(FacebookSdk.getApplicationContext())?.lowercase(Locale.getDefault()) ?: return
                    // A null dense vector skips the model call, so nothing is saved for this path.
                    val hash = PredictionHelper.denseFeatures(app_id, viewMapping)
                    val predictionArgs = PredictionHelper.textFeatures(buttonText, tracker.screenName, app_id)
                    if (hash != null) {
                        // One input row goes in, so only the first result is read.
                        val modelPredictionResult = ModelManager.predict(
                            Task.MTML_APP_EVENT_PREDICTION,
                            arrayOf(hash),
                            arrayOf(predictionArgs)
                        )
                        if (modelPredictionResult != null) {
                            val returnValue = modelPredictionResult[0]
                            // Saved before the "other" check, so the path id is recorded even when
                            // the label is "other".
                            PredictionHistoryManager.save(argItems, returnValue)
                            if (returnValue != "other") {
                                PredictionHelper.processPrediction(returnValue, buttonText, hash)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // a failed prediction is ignored
                } catch (e: Throwable) {
                    // Exception is caught first and dropped; only other Throwables, such as
                    // Errors, reach the crash shield.
                    CrashShieldHandler.handleThrowable(ViewClickTracker::class.java, e)
                }
            }

            // Slots are reordered from storage order to the helper's order: adapter, cached data,
            // listener, type.
            1 -> {
                val cachedData = firstArg as JSONObject?
                val type = secondArg as String?
                val nativeAdData = thirdArg as IronSourceNativeAdAdapter?
                val smashListener = fourthArg as NativeAdSmashListener?
                IronSourceNativeAdAdapter.a(nativeAdData, cachedData, smashListener, type)
            }
            // Stored as ad, data, binder, info in slots one, two, three, four, except that info is
            // fourth and binder third; passed as ad, data, binder, info.
            2 -> {
                val nativeAd = firstArg as LevelPlayNativeAd?
                val unitAdData = secondArg as AdapterNativeAdData?
                val adInfo = fourthArg as AdInfo?
                val adViewBinder = thirdArg as AdapterNativeAdViewBinder?
                LevelPlayNativeAd.b(nativeAd, unitAdData, adViewBinder, adInfo)
            }
            // Slots pass through in storage order: scheduler, context, callback, event.
            3 -> {
                val scheduler = firstArg as DefaultScheduler?
                val transportContext = secondArg as TransportContext?
                val callback = thirdArg as TransportScheduleCallback?
                val event = fourthArg as EventInternal?
                DefaultScheduler.b(scheduler, transportContext, callback, event)
            }
            // Each scheduler first cancels the work under the id's workSpecId, then the whole list
            // is told to schedule again from the configuration and database.
            4 -> {
                val schedulers = firstArg as List<Scheduler>
                val workGenerationalId = secondArg as WorkGenerationalId
                val configuration = thirdArg as Configuration?
                val workDatabase = fourthArg as WorkDatabase?
                schedulers.forEach { scheduler -> scheduler.cancel(workGenerationalId.workSpecId) }
                // Both are asserted non-null, so a missing configuration or database throws only
                // after the cancels have already run.
                Schedulers.schedule(configuration!!, workDatabase!!, schedulers)
            }
            // Clears the finished ad: drops its callback, empties the manager's ad and showing
            // fields, then handles the first-interstitial flag, the dismiss callback and the
            // loading dialog.
            5 -> {
                val admobAdsManager = firstArg as OpenAdsManager
                val fullscreenAd = secondArg as FullscreenAd
                fullscreenAd.setCallback(null)
                admobAdsManager.ad = null
                admobAdsManager.showing = false
                val onDismiss = thirdArg as ConsentDismissCallback?
                Log.d("OpenAdsManagerImpl", "onAdDismissedFullScreenContent. $onDismiss")
                // When the remote flag is false, the first interstitial after splash is turned off
                // in preferences; when it is true, preferences are left as they are.
                if (!RemoteConfig.getInstance().getBoolean("enable_inter_first_time_after_splash")) AppPreferences.getInstance().getAdPreferences().disableFirstInterstitial()
                // A null callback is skipped; otherwise DismissConsumer(2) receives it.
                Optional.ofNullable(onDismiss).ifPresent(DismissConsumer(2))
                val myWeakReference = fourthArg as DispatchHolder
                // The holder's target is cleared after the dismiss call, so the holder no longer
                // keeps the dialog.
                OpenAdsManager.dismissDialog(myWeakReference.target as LoadingDialog?)
                myWeakReference.target = null
            }
            // Same steps as kind 5, but for OpenOrInterAdsManager with its own log tag.
            6 -> {
                val mergedAdsManager = firstArg as OpenOrInterAdsManager
                val fullscreenAd = secondArg as FullscreenAd
                fullscreenAd.setCallback(null)
                mergedAdsManager.ad = null
                mergedAdsManager.showing = false
                val onDismiss = thirdArg as ConsentDismissCallback?
                Log.d("OpenOrInterAdsManager", "onAdDismissedFullScreenContent. $onDismiss")
                if (!RemoteConfig.getInstance().getBoolean("enable_inter_first_time_after_splash")) AppPreferences.getInstance().getAdPreferences().disableFirstInterstitial()
                Optional.ofNullable(onDismiss).ifPresent(DismissConsumer(2))
                val myWeakReference = fourthArg as DispatchHolder
                OpenOrInterAdsManager.dismissDialog(myWeakReference.target as LoadingDialog?)
                myWeakReference.target = null
            }
            // Runs when the resume ad shows: it marks the global ad state as shown, may close the
            // waiting dialog, then logs an ad_show event with value 0.0 and an empty string and
            // tracks the impression.
            7 -> {
                val manager = firstArg as ResumeAdsManager
                val placementId = secondArg as String?
                val adId = thirdArg as String?

                AdStateTracker.setState(AdState.SHOWN)
                Log.d("ResumeAdsManagerImpl", "onAdShowedFullScreenContent.")
                // The fourth slot is only cast and cleared when this flag is false; when it is
                // true, the dialog held there is left alone.
                if (!RemoteConfig.getInstance().getBoolean("dismiss_resume_ads_dialog_after_show")) {
                    val dialogHolder = fourthArg as DispatchHolder
                    com.facebook.appevents.o_2.V(dialogHolder.target as Dialog?)
                    dialogHolder.target = null
                }

                manager.logAdEvent("ad_show", placementId, adId, 0.0, "")
                manager.trackSplashResume("impressed", true)
            }
            // The timeout path; the shared AtomicBoolean lets only the first run act, and later
            // runs return at once.
            8 -> {
                val manager = firstArg as ResumeAdsManager
                val fired = secondArg as AtomicBoolean
                if (fired.get()) return

                // The timeout is tracked before the flag is set, then the ad is shown with the
                // activity and dialog taken from the two holders.
                manager.trackSplashResume("timeout", true)

                // Mark as fired
                fired.set(true)
                val activityHolder = thirdArg as DispatchHolder
                val dialogHolder = fourthArg as DispatchHolder
                manager.showAd(
                    activityHolder.target as Activity?,
                    true,
                    dialogHolder.target as Dialog?
                )
                // Both holders are cleared after showAd returns, so they no longer keep the dialog
                // and activity.
                dialogHolder.target = null
                activityHolder.target = null
            }
            // Slots go back into the order listener, placement, activity, appKey, matching the
            // dedicated constructor.
            9 -> {
                val adView = thirdArg as com.applovin.impl.adview.a_2?
                val listener = firstArg as d5?
                val activity = fourthArg as Activity?
                val appKey = secondArg as String?

                d5.b(listener, adView, activity, appKey)
            }
            // Slots pass through in storage order: listener, ad, view, error code.
            10 -> {
                val adEventListener = firstArg as AppLovinAdViewEventListener?
                val ad = secondArg as AppLovinAd?
                val view = thirdArg as AppLovinAdView?
                val code = fourthArg as AppLovinAdViewDisplayErrorCode?
                gc.P(adEventListener, ad, view, code)
            }
            // The third slot is passed uncast, so it may hold any type; the fourth must be a list
            // or null.
            11 -> {
                val archive = firstArg as ma?
                val identifier = secondArg as la?
                val accessTree = thirdArg
                val mid = fourthArg as MutableList<*>?

                ma.b(archive, identifier, accessTree, mid)
            }
            // Slots pass through in storage order: store, zone id, image view, uri.
            12 -> {
                val store = firstArg as com.applovin.impl.sdk.j?
                val zoneIdentifier = secondArg as String?
                val imageView = thirdArg as ImageView?
                val uri = fourthArg as Uri?

                ImageViewUtils.d(store, zoneIdentifier, imageView, uri)
            }
            // Stored as ad, parentView, context, observer; passed as ad, context, observer,
            // parentView.
            13 -> {
                val ad = firstArg as tb?
                val adObserver = fourthArg as AppLovinFullscreenAdViewObserver?
                val parentView = secondArg as ViewGroup?
                val context = thirdArg as Context?

                tb.b(ad, context, adObserver, parentView)
            }
            // The block is stored fourth but passed second, ahead of the two strings.
            14 -> {
                val withCompletionHandler = firstArg as v_2?
                val block = fourthArg as v_2.b_2?
                val msg = secondArg as String?
                val event = thirdArg as String?

                v_2.a(withCompletionHandler, block, msg, event)
            }
            // Shows the bitmap, which may be null, in the image view, then stores it and the
            // fourth-slot Uri on the helper.
            15 -> {
                val activity = firstArg as NativeHelper
                val imageView = secondArg as ImageView
                val transformed = thirdArg as Bitmap?

                imageView.setImageBitmap(transformed)
                activity.adBitmap = transformed
                activity.adUri = fourthArg as Uri?
            }
            // Loads the image synchronously: submit() followed by get() blocks the calling thread
            // until the bitmap is ready, and Glide rejects get() on the main thread, so this kind
            // must run off it; any results go back through mainHandler.
            16 -> {
                val activity = firstArg as NativeHelper
                val imageUrl = secondArg as String
                val drawableID = thirdArg as ImageView
                val mainHandler = activity.mainHandler

                try {
                    // The context is asserted non-null; a null context throws
                    // NullPointerException, which the catch below handles like a failed load.
                    val request = Glide.with(activity.context!!)
                        .asBitmap()
                        .load(imageUrl)
                    // The center-crop transform is set before submit, so the bitmap arrives
                    // already cropped.
                    val builder = request.transform(CenterCrop()) as com.bumptech.glide.RequestBuilder<Bitmap>
                    val future = builder.submit()
                    val bitmap = future.get() as Bitmap?
                    val showBitmap = com.applovin.impl.sdk.utils.c_2(drawableID, bitmap, 1)
                    mainHandler.post(com.facebook.appevents.k_2(5, activity, showBitmap))
                } catch (e: Exception) {
                    Log.w("NativeHelper", "populateProAdView: ", e)
                    // The fallback resource id is optional; when the fourth slot is null, a failed
                    // load posts nothing and leaves the view unchanged.
                    val drawable = fourthArg as Int?
                    if (drawable != null) {
                        val flags = com.facebook.appevents.k_2(4, drawableID, drawable)
                        mainHandler.post(com.facebook.appevents.k_2(5, activity, flags))
                    }
                }
            }
            // The two Context slots surround the two view slots; all four pass through in storage
            // order.
            17 -> {
                val listener = firstArg as Context?
                val targetView = secondArg as qr?
                val adSize = thirdArg as rr?
                val activity = fourthArg as Context?

                xr.h(listener, targetView, adSize, activity)
            }
            // The four slots pass through in storage order.
            18 -> {
                val success = firstArg as File?
                val validAdListener = secondArg as `c_2$c`?
                val executors = thirdArg as com.vungle.ads.internal.downloader.i_2?
                val cacheManager = fourthArg as com.vungle.ads.internal.load.c_2?

                `c_2$c`.a(success, validAdListener, executors, cacheManager)
            }
            else -> {
                // Reached for kind 19 and for any other value not matched above; its slots pass
                // through in storage order.
                val listener = firstArg as com.vungle.ads.internal.load.e_2?
                val downloadRequest = secondArg as com.vungle.ads.internal.util.m_2?
                val downloader = thirdArg as com.vungle.ads.internal.downloader.k_2?
                val executors = fourthArg as com.vungle.ads.internal.executor.e_2?

                com.vungle.ads.internal.load.f_2.a(listener, downloadRequest, downloader, executors)
            }
        }
    }
}
