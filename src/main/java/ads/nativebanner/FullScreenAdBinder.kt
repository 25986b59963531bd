/*
 * Shows a native ad full-screen inside a container: bind clears earlier ad and loading views,
 * fills a new ad layout, wires the close control and back press, fits margins to the system bars,
 * then swaps the layout in. With loadAsync, inflation runs on the IO dispatcher while a loading
 * view is prepared and a LoadingDelay job runs, and the ad is attached only after that job ends.
 * The shared NativeFullScreenAd holds the attached layout in adView, the activity-name lists that
 * pick the inset handling, and the isShowing flag set last.
 */
package ads.nativebanner

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.bumptech.glide.Glide
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import events.AdEventQueue
import events.AdEventType
import extensions.dpToPx
import extensions.getNavigationBarHeight
import extensions.observeLifecycleDestroy
import ads2.AdEventListener
import ads.nativebanner.NativeFullScreenBlurBinder as BlurBackgroundLoader
import ads.nativebanner.BackPressCallback as AdDismissCallback
import views.ViewFinder as AppLogger
import ads.loader.getActivityScope

class FullScreenAdBinder(
    private val   container: ViewGroup,
    private val   loadAsync: Boolean,
    private val   activity: Activity,
    private val   adState: NativeFullScreenAd,
    private val   nativeAd: NativeAd,
    private val   listener: AdEventListener,
    private val   allowDismiss: Boolean
) {

    /**
     * Each withContext returns to the caller's dispatcher, so all view changes run in the caller's
     * context; scope owns the loading delay and the countdown.
     */
    suspend fun bind(scope:CoroutineScope) {
        // Matches are collected first because removing inside the index loop shifts later children
        // down: with [ad, loading], removing index 0 moves loading to index 0 and the loop skips
        // it.
        val viewsToRemove = mutableListOf<View>()
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child.id == R.id.full_screen_native_ad_view || child.id == R.id.view_loading_ads) {
                viewsToRemove.add(child)
            }
        }
        viewsToRemove.forEach { view ->
            container.removeView(view)
        }
        var loadingView: View? = null
        var jobLoading: Job? = null
        // Without loadAsync both stay null, so there is no loading view to remove and no delay to
        // wait for; with it, the delay job runs alongside inflation and binding.
        if (loadAsync) {
            loadingView = withContext(Dispatchers.IO) {
                activity.loadingViewInflater(container)
            }
            jobLoading = scope.launch {
                LoadingDelay().await()
            }
        }
        // Both branches inflate the same layout without attaching it; only the thread differs, and
        // attaching waits until the end of bind.
        val adViewLayout = if (!loadAsync) {
            activity.layoutInflater.inflate(R.layout.fullscreen_native_ad_layout, container, false) as FrameLayout
        } else withContext(Dispatchers.IO) {
            activity.layoutInflater.inflate(R.layout.fullscreen_native_ad_layout, container, false) as FrameLayout
        }

        val nativeAdView = adViewLayout.findViewById<NativeAdView>(R.id.native_ad_view)
        val adBlurBackground = adViewLayout.findViewById<ImageView>(R.id.ad_blur_background)
        val adHeadline = nativeAdView.findViewById<TextView>(R.id.ad_headline)
        adHeadline.text = nativeAd.headline
        nativeAdView.headlineView = adHeadline

        val adBody = nativeAdView.findViewById<TextView>(R.id.ad_body)
        // Body and call-to-action are registered only when present; a null value hides the view
        // with GONE so it takes no space.
        if (nativeAd.body != null) {
            adBody.text = nativeAd.body
            nativeAdView.bodyView = adBody
        } else {
            adBody.visibility = View.GONE
        }

        val adCallToAction = nativeAdView.findViewById<TextView>(R.id.ad_call_to_action)
        if (nativeAd.callToAction != null) {
            adCallToAction.text = nativeAd.callToAction
            nativeAdView.callToActionView = adCallToAction
        } else {
            adCallToAction.visibility = View.GONE
        }

        val mediaView = nativeAdView.findViewById<MediaView>(R.id.ad_media)
        nativeAdView.mediaView = mediaView
        val iconContainer = nativeAdView.findViewById<View>(R.id.icon_container)

        if (nativeAd.icon != null) {
            val adAppIcon = nativeAdView.findViewById<ImageView>(R.id.ad_app_icon)
            adAppIcon.visibility = View.VISIBLE
            iconContainer?.visibility = View.VISIBLE

            // A ready drawable wins over the URI, which goes through Glide; an icon with neither
            // is hidden along with its container, as when there is no icon at all.
            if (nativeAd.icon?.drawable != null) {
                adAppIcon.setImageDrawable(nativeAd.icon!!.drawable)
            } else if (nativeAd.icon?.uri != null) {
                // Only errors thrown while starting the Glide request are caught; binding
                // continues without the icon.
                try {
                    val iconUri = nativeAd.icon?.uri
                    Glide.with(adAppIcon).asDrawable().load(iconUri).into(adAppIcon)
                } catch (e: Exception) {
                    Log.w("NativeFullScreenAd", "bindAdView: ", e)
                }
            } else {
                adAppIcon.visibility = View.GONE
                iconContainer?.visibility = View.GONE
            }
        } else {
            nativeAdView.findViewById<View>(R.id.ad_app_icon).visibility = View.GONE
            iconContainer?.visibility = View.GONE
        }

        if (adBlurBackground != null) {
            // Runs on the activity's scope rather than on scope, so bind does not wait for the
            // blur.
            activity.getActivityScope().launch {
                BlurBackgroundLoader(adState, activity, adBlurBackground).load()
            }
        }

        nativeAdView.setNativeAd(nativeAd)

        val countdownText = adViewLayout.findViewById<TextView>(R.id.countdown_text)
        val closeButton = adViewLayout.findViewById<ImageView>(R.id.close_button)
        val closeButtonContainer = adViewLayout.findViewById<View>(R.id.close_button_container)

        // INVISIBLE keeps the close image's space; the container starts disabled, and the
        // countdown started at the end receives all three views.
        closeButton.visibility = View.INVISIBLE
        countdownText.visibility = View.VISIBLE
        closeButtonContainer.isEnabled = false

        // One handler instance is shared by the back-press dispatcher and the click listener.
        val countdownAndDismissHandler = AdDismissCallback(closeButton, adState, activity, listener, nativeAd, allowDismiss, container)
        closeButtonContainer.setOnClickListener(
            ShowClickListener(
                adState,
                activity,
                listener,
                nativeAd,
                allowDismiss,
                container,
                countdownAndDismissHandler
            )
        )

        // Activities in hiddenActivities, matched by fully qualified class name, keep the layout's
        // own margins.
        if (!adState.hiddenActivities.contains(activity::class.java.name)) {
            activity.window?.let {
                // Flags are tested in order, so hidden navigation wins: it gets only a 40dp top
                // margin, while layout-fullscreen also reserves the navigation bar height below.
                if (it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0) {
                    AppLogger.d("NativeFullScreenAd", "nativeFullInsets: hide navigation")
                    val layoutParams = nativeAdView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = 40.dpToPx(activity)
                    nativeAdView.layoutParams = layoutParams
                } else if (it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0) {
                    AppLogger.d("NativeFullScreenAd", "nativeFullInsets: full screens")
                    val layoutParams = nativeAdView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = 40.dpToPx(activity)
                    layoutParams.bottomMargin = activity.getNavigationBarHeight()
                    nativeAdView.layoutParams = layoutParams
                } else {
                    if (adState.edgeToEdgeActivities.contains(activity::class.java.name)) {
                        AppLogger.d("NativeFullScreenAd", "nativeFullInsets: edge to edge")
                        val layoutParams = nativeAdView.layoutParams as ViewGroup.MarginLayoutParams
                        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val topMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars()).top
                        } else {
                            val display = windowManager.defaultDisplay
                            val standardRect = Point()
                            val totalRect = Point()
                            display?.getSize(standardRect)
                            display?.getRealSize(totalRect)
                            // Before API 30 the inset is estimated from display sizes: equal
                            // widths, a real height of 2400 px and a usable height of 2280 px give
                            // 60 px plus 4dp; any other shape gives 0.
                            if (standardRect.x >= totalRect.x && standardRect.y < totalRect.y) {
                                ((totalRect.y - standardRect.y) / 2) + 4.dpToPx(activity)
                            } else {
                                0
                            }
                        }
                        layoutParams.topMargin = topMargin
                        layoutParams.bottomMargin = activity.getNavigationBarHeight()
                        nativeAdView.layoutParams = layoutParams
                    } else {
                        AppLogger.d("NativeFullScreenAd", "nativeFullInsets: none")
                    }
                }
            }
        }

        // Back handling and cleanup need a ComponentActivity; on destroy the handler is
        // unregistered and whatever adState.adView holds at that moment is removed.
        if (activity is ComponentActivity) {
            activity.onBackPressedDispatcher.addCallback(countdownAndDismissHandler)
            activity.observeLifecycleDestroy {
                countdownAndDismissHandler.remove()
                adState.adView?.let { container.removeView(it) }
            }
        }

        // jobLoading is null without loadAsync, so this wait is then skipped.
        jobLoading?.join()
        // Release the previously shown native ad before replacing it
        adState.adView?.findViewById<NativeAdView>(R.id.native_ad_view)?.destroy()
        // adState.adView points at the new layout before it is attached; an older one in this
        // container was already removed by id at the start of bind.
        adState.adView = adViewLayout
        container.addView(adViewLayout)
        // Removed only after the ad is added, so the container is never left with neither view.
        loadingView?.let {
            container.removeView(it)
        }
        AdEventQueue.post(AdEventType.AD_SHOWN)
        scope.launch {
            CloseButtonCountdown(activity, countdownText, closeButton, closeButtonContainer).start()
        }
        adState.isShowing = true
        Log.d("NativeFullScreenAd", "show: add view")
    }
}
