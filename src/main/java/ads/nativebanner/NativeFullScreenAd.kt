/*
 * Loads and shows one full-screen native ad over an activity. loadAd skips the request while one
 * is in flight or an ad is already held, and it remembers the unit id so preload can repeat it.
 * The result goes to NativeAdLoadedDispatch and the ad listener. showAdWithOptions refuses when no
 * ad is held or a show is pending or visible. Otherwise it binds the ad into the activity's
 * content view inside the activity scope and attaches a completion handler to that job.
 */
package ads.nativebanner

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads5.ActivityAdPresenter
import app.callbacks.DispatchLambda
import ads.nativebanner.AdEventListener as NativeFullScreenAdListener
import app.listeners.NativeAdLoadedDispatch
import ads.loader.getActivityScope
import ads.loader.BaseApplication
import ads2.AdEventListener
import ads2.ConsentDismissCallback
import com.facebook.appevents.i_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import ads.nativebanner.NativeAdCallback as DriveProgressState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NativeFullScreenAd(
    context: BaseApplication,
    val callback: DriveProgressState
) : ActivityAdPresenter {
    var nativeAd: NativeAd? = null
    var container: FrameLayout? = null
    /**
     * Set by loadAd; while it is null, preload dismisses at once instead of loading.
     */
    var pendingAdUnitId: String? = null

    @JvmField
    var isShowing = false
    var isLoading = false

    /**
     * Set as soon as a show is accepted, so further show calls report false until something clears
     * it.
     */
    var showRequested = false

    var loadTime: Long = 0
    var showJob: Job? = null
    var loadJob: Job? = null

    var bitmap: Bitmap? = null

    @JvmField
    var screenName = "native_full_inapp"

    val visitedActivities = HashSet<String>()
    val pendingActivities = HashSet<String>()

    val appContext: Context = context.applicationContext

    /**
     * The presenter's duration is the stored loadTime, 0 until assigned.
     */
    override fun getDuration(): Long = loadTime

    /**
     * Records the activity's class name; edgeToEdgeActivities exposes this same set.
     */
    override fun attachToActivity(activity: AppCompatActivity) {
        val activityName = activity.javaClass.name
        visitedActivities.add(activityName)
    }

    companion object {
        private const val TAG = "NativeFullScreenAd"
    }

    override fun showAd(activity: Activity, listener: AdEventListener, autoClose: Boolean) {
        showAdWithOptions(activity, listener, autoClose, false)
    }

    override fun showAdWithOptions(
        activity: Activity,
        listener: AdEventListener,
        autoClose: Boolean,
        allowDismiss: Boolean
    ) {
        // The overlay is attached under android.R.id.content, the activity's content root.
        val rootView = (activity.findViewById<View>(android.R.id.content) as ViewGroup)

        Log.d(TAG, "show: true $allowDismiss $showRequested $isShowing")

        // Captured once so the launched binder uses the ad these checks saw, even if the field
        // changes later.
        val adToShow = nativeAd
        if (adToShow == null) {
            listener.onResult(false)
            Log.e(TAG, "NativeAd is null. Make sure to load the ad before showing it.")
            return
        }
        if (showRequested || isShowing) {
            listener.onResult(false)

            return
        }

        showRequested = true

        val scope: CoroutineScope = activity.getActivityScope()

        val job = scope.launch {
            FullScreenAdBinder(
                rootView,
                allowDismiss,
                activity, this@NativeFullScreenAd,
                adToShow,
                listener,
                autoClose
            )

        }
        // DispatchLambda(this, 17) runs when the show job completes, whether normally or by
        // cancellation.
        job.invokeOnCompletion(DispatchLambda(this, 17))
    }


    override fun preload(dismissCallback: ConsentDismissCallback) {
        pendingAdUnitId?.also {
            // The runnable calls onDismiss either when loadAd skips the request or when the loaded
            // dispatch runs it.
            loadAd(it, NotifyDoneRunnable(dismissCallback, 1))
        } ?: dismissCallback.onDismiss()
    }

    override fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    override fun isShowing(): Boolean = isShowing


    fun loadAd(
        adUnitId: String,
        onLoadDone: Runnable,
    ) {
        Log.d(TAG, "loadAd: $isLoading ${nativeAd != null}")
        // Example: with an ad already held, a second call runs onLoadDone at once and sends no
        // request.
        if (isLoading || nativeAd != null) {
            onLoadDone.run()
            return
        }

        pendingAdUnitId = adUnitId
        isLoading = true

        i_2.q().apply {
            setAdType("native")
            setAdUnitId(adUnitId)
            setPlacement("native_full_$screenName")
            setEvent("ad_start_load")
        }.log(appContext)

        // AdChoices sits top left here, unlike the banner loader's top right.
        val loader = AdLoader.Builder(appContext, adUnitId)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .build()
            )
            .forNativeAd(
                NativeAdLoadedDispatch(
                    this@NativeFullScreenAd,
                    5,
                    onLoadDone,
                    adUnitId,
                )
            )
            .withAdListener(NativeFullScreenAdListener(this, adUnitId))
            .build()


        loader.loadAd(AdRequest.Builder().build())

    }



    /** BaseApplication's form: NativeFullScreenAd(mActivity = app, callBack = callback). */
    constructor(mActivity: BaseApplication, callBack: DriveProgressState, @Suppress("UNUSED_PARAMETER") unused: Int = 0) :
        this(mActivity, callBack)

    /** The overlay on screen (FullScreenAdBinder's name for [container]). */
    var adView: FrameLayout?
        get() = container
        set(value) { container = value }

    /** Activities that keep their own margins (none unless registered). */
    val hiddenActivities: HashSet<String> get() = pendingActivities

    /** Activities drawn edge to edge: the ad keeps clear of the system bars there. */
    val edgeToEdgeActivities: HashSet<String> get() = visitedActivities

    /**
     * Same as loadAd, including its skip rules.
     */
    fun loadAd2(adUnitId: String, onLoadDone: Runnable) = loadAd(adUnitId, onLoadDone)
}
