/*
 * Hosts a native ad inside an app container and leaves layout and state to NativeHelper. show and
 * showWithLoading launch on a main-thread scope. When a job is given, the loading state is shown
 * and bottom margins are raised before the job is joined. The provider's data is then shown, or
 * the ad is hidden and margins restored when the provider returns null. destroy cancels that work,
 * releases the current ad view and resets NativeHelper's pending and shown state.
 */
package ads.nativebanner

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import adconfig.NativeAdConfig
import com.base.ads.admob.nativead.AdState
import com.base.ads.admob.nativead.AdViewReleaser
import com.base.ads.admob.nativead.LoadedAd
import com.base.ads.admob.nativead.NativeHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.Optional

class NativeNormalView(
    activity: ComponentActivity,
    appContainer: FrameLayout,
    config: NativeAdConfig
) : NativeNormalAdHost {
    /**
     * destroy cancels only this scope's children, so the view can still launch later shows.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val adManager = NativeHelper(appContainer, config, activity)


    // Each view keeps its original bottom margin in a tag so it can be restored later.
    fun updateBottomMargins(enable: Boolean) {
        val views = emptyList<View>()
        if (enable) {
            val adView = adManager.adView
            var adHeight = 0
            if (adView != null && adManager.currentAd != null && adManager.adLayout != null) {
                // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the ad's natural
                // height.
                adView.measure(0, 0)
                adHeight = adView.measuredHeight
            }
            for (view in views) {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

                (view.getTag(R.id.original_margin) as? Int)?.let {
                    layoutParams.bottomMargin = it + adHeight
                } ?: run {
                    view.setTag(R.id.original_margin, layoutParams.bottomMargin)
                    layoutParams.bottomMargin += adHeight
                }
                view.layoutParams = layoutParams
            }
        } else {
            for (view in views) {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                (view.getTag(R.id.original_margin) as? Int)?.let {
                    layoutParams.bottomMargin = it
                } ?: run {
                    // A view without a tag has its current margin saved as the original, and its
                    // margin is left unchanged.
                    view.setTag(R.id.original_margin, layoutParams.bottomMargin)
                }
                view.layoutParams = layoutParams
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun show(data: NativeBannerData?) {
        Log.d("NativeNormalView", "show: ${data}")
        // With no job, the loading state is skipped and the data is shown right away.
        showWithLoading(null) { data }

    }

    override fun destroy(updateMargins: Boolean) {
        Log.d("NativeNormalView", "destroy: ")
        // Cancels pending show coroutines so none of them shows an ad after destroy.
        scope.coroutineContext.cancelChildren()
        adManager.requestVersion++
        adManager.handler.removeCallbacksAndMessages(null)
        val container = adManager.adContainer
        if (container != null) {
            // Only a NativeAdView in the first child slot is handed to AdViewReleaser before the
            // container is emptied.
            Optional.ofNullable(
                if (container.childCount > 0 && container.getChildAt(0) is NativeAdView)
                    container.getChildAt(0) as NativeAdView
                else null
            ).ifPresent(AdViewReleaser(adManager, 1))
            container.removeAllViews()
        }
        val loadingView = adManager.loadingView
        if (loadingView is ShimmerFrameLayout) {
            loadingView.stopShimmer()
        }
        adManager.pendingAd = null
        adManager.isAdShown = false
        adManager.shownAd = null
        if (updateMargins) {
            updateBottomMargins(false)
        }
    }

    override fun showWithLoading(deferred: Job?, adProvider: () -> NativeBannerData?) {
        Log.d("NativeNormalView", "showWithLoading: $deferred")
        scope.launch {
            if (deferred != null) {
                adManager.setState(AdState.LOADING, false)
                updateBottomMargins(true)
                // The provider is read only after the job completes, so it sees whatever that job
                // cached.
                deferred.join()
            }
            val adData = adProvider()
            if (adData != null) {
                adManager.showAd(LoadedAd(adData.nativeAd, adData.loadedTime))
                adManager.setState(AdState.SHOW, false)
                // With a job, margins were already raised before the join, so they are raised here
                // only on the direct path.
                if (deferred == null) {
                    updateBottomMargins(true)
                }
            } else {
                adManager.setState(AdState.HIDE, false)
                updateBottomMargins(false)
            }
        }
    }

}
