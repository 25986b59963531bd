/*
 * Gathers ad consent and initializes the ad SDK, returning whether ads may be requested. If
 * requests are already allowed, the initializer runs first and the provider load is fired without
 * waiting; otherwise the code waits for the load, then initializes only if requests became
 * allowed.
 */
package app.splash

import android.util.Log
import app.adapters.CompatHolder
import ads2.ConsentDismissCallback as CompletionCallback
import com.hk.draberex.ads.provider.splash.BaseSplashActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.manager.AdManager
import ads.consent.ConsentManager as AdProvider

/**
 * Init Ads in parallel
 */
suspend fun initAds(activity: BaseSplashActivity): Boolean {
    val adsManager = AdManager.getInstance()

    // In test mode the provider comes from h_2(12) instead of the manager's provider.
    val adProvider: AdProvider =
        if (adsManager.adsSettings.isTestMode) com.facebook.login.h_2(12) else adsManager.provider
    if (!adProvider.canRequestAds()) {
        suspendCoroutine<Unit> { inner ->
            adProvider.load(activity, object : CompletionCallback {
                override fun onCompletion() {
                    inner.resume(Unit)
                }
            })
        }
    } else {
        val adsInitializer: AdsInitializer =
            if (adsManager.adsSettings.isTestMode) com.facebook.login.h_2(13) else adsManager.adsInitializer
        // The Boolean returned here is whatever the continuation wrapped by CompatHolder is
        // resumed with.
        val canRequestAdsAfterUMP = suspendCoroutine<Boolean> { inner ->
            adsInitializer.initialize(activity.applicationContext, CompatHolder(inner))
        }
        // The completion callback is empty, so this load is not awaited.
        adProvider.load(activity, object : CompletionCallback {
            override fun onCompletion() {
            }
        })
        return canRequestAdsAfterUMP
    }

    Log.d("SplashScreen", "onCreate: gather done")
    return if (adProvider.canRequestAds()) {
        val adsInitializer: AdsInitializer =
            if (adsManager.adsSettings.isTestMode) com.facebook.login.h_2(13) else adsManager.adsInitializer
        val canRequestAdsAfterUMP = suspendCoroutine<Boolean> { inner ->
            adsInitializer.initialize(activity.applicationContext, CompatHolder(inner))
        }
        canRequestAdsAfterUMP
    } else {
        // If requests are still not allowed after loading, initialization is skipped.
        false
    }
}
