/*
 * Handles the back gesture while a full-screen native ad is open, and closes it only once the
 * close button shows. Closing destroys the ad and clears the owner's state. It may preload a
 * replacement and removes the overlay after a pause. The callback then unregisters itself.
 */
package ads.nativebanner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import app.ads.tracking.TrackingRunnable
import ads2.AdEventListener as AdController
import ads.loader.getActivityScope
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BackPressCallback(
    private val closeView: ImageView,
    private val owner: NativeFullScreenAd,
    private val activity: Activity,
    private val adController: AdController,
    private val nativeAd: NativeAd,
    private val fromCache: Boolean,
    private val container: ViewGroup
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The callback stays enabled, so back presses made while the close button is still hidden
        // are consumed and do nothing.
        if (closeView.visibility == View.VISIBLE) {
            if (owner.isShowing) {
                val activityScope = activity.getActivityScope()
                activityScope.launch {
                    val callbackSnapshot = owner.callback
                    adController.setAdVisible(true)
                    nativeAd.destroy()
                    // Only clears the owner's reference if it still points at this ad, so an ad
                    // loaded in the meantime is kept.
                    if (owner.nativeAd == nativeAd) {
                        owner.nativeAd = null
                    }
                    if (!TextUtils.isEmpty(owner.pendingAdUnitId) && fromCache) {
                        owner.loadAd2(owner.pendingAdUnitId!!, TrackingRunnable(2))
                    }
                    owner.isShowing = false
                    val overlay = owner.container
                    owner.container = null

                    // The overlay was captured and owner.container cleared before this wait, so
                    // the owner reports no overlay at once while the delayed removal still has it.
                    delay(500)
                    overlay?.findViewById<NativeAdView>(R.id.native_ad_view)?.destroy()
                    container.removeView(overlay)
                }
            }
            remove()
        }
    }
}
