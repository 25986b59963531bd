package app.splash

import ads2.ConsentDismissCallback
import com.hk.draberex.ads.provider.splash.BaseSplashActivity

/**
 * The splash's full-screen ad is done (shown and closed, or none to show): the splash moves on.
 * Kind 1 (the start-page path) goes to the start pages (finishSplashWithAd), kind 0 straight on
 * (finishSplash).
 */
class AdDismissCallback(private val activity: BaseSplashActivity, private val kind: Int) : ConsentDismissCallback {
    override fun onDismiss() {
        if (kind == 1) activity.finishSplashWithAd() else activity.finishSplash()
    }
}
