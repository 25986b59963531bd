/*
 * Turns the ad SDK's impression, load-failure and click callbacks into analytics events for one
 * placement. Each event comes from a fresh builder from i_2.q(). It is tagged as a native ad, with
 * a screen name prefixed native_full_, and sent with the owner's app context. Impressions also
 * stamp the owner's load time.
 */
package ads.nativebanner

import app.manager.AdManager
import android.util.Log
import com.facebook.appevents.i_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdEventListener(
    private val owner: NativeFullScreenAd,
    private val placement: String
) : AdListener() {

    override fun onAdImpression() {
        val callbackSnapshot = owner.callback

        val eventBuilder = i_2.q()
        eventBuilder.setAdType("native")
        eventBuilder.setPlacement(placement)
        eventBuilder.setScreen("native_full_${owner.screenName}")
        eventBuilder.setEvent("ad_show")
        eventBuilder.send(owner.appContext)

        // Sets loadTime to the moment of display in epoch milliseconds, overwriting any earlier
        // value.
        owner.loadTime = System.currentTimeMillis()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val callbackSnapshot = owner.callback
        Log.d("NativeFullScreenAd", "onAdFailedToLoad: ${adError.message}")
        val eventBuilder = i_2.q()
        eventBuilder.setAdType("native")
        eventBuilder.setPlacement(placement)
        eventBuilder.setScreen("native_full_${owner.screenName}")
        eventBuilder.setEvent("ad_load_failed")
        eventBuilder.send(owner.appContext)

    }

    override fun onAdClicked() {
        val callbackSnapshot = owner.callback
        // The shared tracker counts the click before the analytics event is sent.
        AdManager.getInstance().getTracker().onAdClicked()
        Log.d("NativeFullScreenAd", "onAdClicked: ad clicked")
        val eventBuilder = i_2.q()
        eventBuilder.setAdType("native")
        eventBuilder.setPlacement(placement)
        eventBuilder.setScreen("native_full_${owner.screenName}")
        eventBuilder.setEvent("ad_click")
        eventBuilder.send(owner.appContext)

    }
}
