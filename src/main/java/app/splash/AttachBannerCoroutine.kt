/*
 * Suspends a splash step until a banner is attached to the container, resuming when the provider
 * calls onResume; in test mode the banner source is h_2(8) instead of bannerProvider.
 */
package app.splash

import android.widget.FrameLayout
import app.callbacks.ResumeCallback
import com.hk.draberex.ads.provider.splash.BaseSplashActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.manager.AdManager

suspend fun attachBanner(activity: BaseSplashActivity, container: FrameLayout) =
    suspendCoroutine<Unit> {
        val adManager = AdManager.getInstance()
        (if (adManager.adsSettings.isTestMode) com.facebook.login.h_2(8) else adManager.bannerProvider)
            .attach(activity, container, object : ResumeCallback {
                override fun onResume() {
                    // A continuation may be resumed only once, so a second onResume call would
                    // throw.
                    it.resume(Unit)
                }
            })
    }
