/*
 * Closes a full-screen native ad when its close control is clicked, using the same teardown as the
 * back-press path. While the owner is showing, an activity-scope coroutine marks the controller
 * visible and destroys the ad. It also clears the owner's state and removes the overlay 500 ms
 * later. Every click removes the back callback.
 */
package ads.nativebanner

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads.tracking.TrackingRunnable
import ads2.AdEventListener as AdController
import ads.loader.getActivityScope
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowClickListener(
    private val owner: NativeFullScreenAd,
    private val activity: Activity,
    private val adController: AdController,
    private val nativeAd: NativeAd,
    private val fromCache: Boolean,
    private val container: ViewGroup,
    private val backCallback: BackPressCallback
) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        val isShowingSnapshot = owner.isShowing
        if (isShowingSnapshot) {
            val activityScope = activity.getActivityScope()
            activityScope.launch {
                val callbackSnapshot = owner.callback
                adController.setAdVisible(true)
                nativeAd.destroy()
                if (owner.nativeAd == nativeAd) {
                    owner.nativeAd = null
                }
                // Reloads with the pending ad unit only when this ad came from cache and a
                // non-empty ID is waiting.
                if (!TextUtils.isEmpty(owner.pendingAdUnitId) && fromCache) {
                    owner.loadAd2(owner.pendingAdUnitId!!, TrackingRunnable(2))
                }
                // isShowing turns false before the 500 ms delay, so a second click within that
                // window launches no second teardown.
                owner.isShowing = false
                val overlay = owner.container
                owner.container = null

                delay(500)
                overlay?.findViewById<NativeAdView>(R.id.native_ad_view)?.destroy()
                container.removeView(overlay)
            }
        }
        // Runs even when nothing was showing, so back presses no longer reach this ad.
        backCallback.remove()
        Log.d("NativeFullScreenAd", "show: click closed")
    }
}
