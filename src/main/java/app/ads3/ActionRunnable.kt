package app.ads3

import app.adapters.DispatchHolder
import adstate.AdState
import adstate.AdStateTracker
import ads.loader.DismissConsumer
import ads.loader.LoadingAdsDialog
import ads2.ConsentDismissCallback
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import app.manager.AdManager
import app.manager.ConfigManager
import com.base.ads.admob.nativead.NativeHelper
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad kinds of the app's merged deferred task (app.ads.tracking.ActionRunnable, whose other kinds
 * are ad-network, WorkManager and event-log internals): 5/6 app-open (or open-or-inter) dismissed,
 * 7 resume ad shown, 8 resume show timeout, 15 a native's processed image into its view. The same
 * bodies; the slots are read as there.
 */
class ActionRunnable : Runnable {
    @JvmField val kind: Int
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /** The second parameter fills fourthArg (as in the merged class: String slots pick this one). */
    constructor(first: Any?, fourth: Any?, second: String?, third: String?, kind: Int) {
        this.kind = kind
        firstArg = first
        fourthArg = fourth
        secondArg = second
        thirdArg = third
    }

    override fun run() {
        when (kind) {
            5 -> {
                val admobAdsManager = firstArg as OpenAdsManager
                val fullscreenAd = secondArg as AdWrapper
                // The callback is cleared and the manager reset before onDismiss runs, so the
                // callback sees no ad showing.
                fullscreenAd.setFullScreenCallback(null)
                admobAdsManager.ad = null
                admobAdsManager.showing = false
                val onDismiss = thirdArg as ConsentDismissCallback?
                Log.d("OpenAdsManagerImpl", "onAdDismissedFullScreenContent. $onDismiss")
                if (!ConfigManager.getInstance().getBoolean("enable_inter_first_time_after_splash")) disableFirstInterstitial()
                Optional.ofNullable(onDismiss).ifPresent(DismissConsumer(2))
                val myWeakReference = fourthArg as DispatchHolder
                OpenAdsManager.dismissDialog(myWeakReference.target as LoadingAdsDialog?)
                myWeakReference.target = null
            }
            6 -> {
                val mergedAdsManager = firstArg as OpenOrInterAdsManager
                val fullscreenAd = secondArg as AdWrapper
                fullscreenAd.setFullScreenCallback(null)
                mergedAdsManager.ad = null
                mergedAdsManager.showing = false
                val onDismiss = thirdArg as ConsentDismissCallback?
                Log.d("OpenOrInterAdsManager", "onAdDismissedFullScreenContent. $onDismiss")
                if (!ConfigManager.getInstance().getBoolean("enable_inter_first_time_after_splash")) disableFirstInterstitial()
                Optional.ofNullable(onDismiss).ifPresent(DismissConsumer(2))
                val myWeakReference = fourthArg as DispatchHolder
                OpenOrInterAdsManager.dismissDialog(myWeakReference.target as LoadingAdsDialog?)
                myWeakReference.target = null
            }
            7 -> {
                val manager = firstArg as ResumeAdsManager
                val placementId = secondArg as String?
                val adId = thirdArg as String?
                AdStateTracker.state = AdState.SHOWN
                Log.d("ResumeAdsManagerImpl", "onAdShowedFullScreenContent.")
                // When the flag is true, the loading dialog is left to be dismissed elsewhere.
                if (!ConfigManager.getInstance().getBoolean("dismiss_resume_ads_dialog_after_show")) {
                    val dialogHolder = fourthArg as DispatchHolder
                    com.facebook.appevents.o_2.V(dialogHolder.target as Dialog?)
                    dialogHolder.target = null
                }
                manager.logAdEvent("ad_show", placementId, adId, 0.0, "")
                manager.trackSplashResume("impressed", true)
            }
            8 -> {
                val manager = firstArg as ResumeAdsManager
                val fired = secondArg as AtomicBoolean
                // Once the flag is set, later runs of this timeout do nothing.
                if (fired.get()) return
                manager.trackSplashResume("timeout", true)
                fired.set(true)
                val activityHolder = thirdArg as DispatchHolder
                val dialogHolder = fourthArg as DispatchHolder
                manager.showAd(activityHolder.target as Activity?, true, dialogHolder.target as Dialog?)
                // Both holders are cleared only after showAd has read them.
                dialogHolder.target = null
                activityHolder.target = null
            }
            15 -> {
                // A null bitmap clears the image. The same bitmap and the uri are kept on the helper.
                val helper = firstArg as NativeHelper
                val imageView = secondArg as ImageView
                val transformed = thirdArg as Bitmap?
                imageView.setImageBitmap(transformed)
                helper.adBitmap = transformed
                helper.adUri = fourthArg as Uri?
            }
        }
    }

    /**
     * The app-open ad just closed: the next in-app interstitial waits its whole interval, counted
     * from now, so two full-screen ads don't follow each other.
     */
    private fun disableFirstInterstitial() {
        val now = System.currentTimeMillis()
        AdManager.getInstance().interLoadManagers.values.forEach { it.lastShownTime = now }
    }
}
