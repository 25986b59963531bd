package app.splash

import android.util.Log
import com.hk.draberex.ads.provider.splash.BaseSplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash screen start-up flow
 */
suspend fun CoroutineScope.splashLaunch(activity: BaseSplashActivity) {
    // Launch all async operations in parallel first, then join
    val fetchJob = launch { fetchRemoteConfig(activity) }
    val initAdsDeferred = async { initAds(activity) }
    
    // Conditional fetch ads config if needed
    val fetchAdsConfigDeferred = if (activity.shouldShowAdditionalAd) {
        async { fetchAdsConfig() }
    } else null

    // Wait for remote config to be loaded first
    fetchJob.join()
    
    // Then wait for other operations
    val isTestAdInit = initAdsDeferred.await()
    // Null when the additional ad was not requested.
    val fetchSplashAds = fetchAdsConfigDeferred?.await()
    
    Log.d(
        "SplashScreen",
        "onCreate: init done $isTestAdInit ${this.hashCode()} $fetchSplashAds"
    )

    // Ads are initialized and no additional-ad config says true, so the activity shows ads and the
    // finish step is skipped.
    if (isTestAdInit && fetchSplashAds != true) {
        activity.loadAndShowAds()
        return
    }

    if (!activity.shouldShowAdditionalAd) {
        // With no additional ad, the splash stays up another 500 ms.
        delay(500)
    }

    // Finish flow
    when {
        activity.shouldShowStartPage() -> activity.finishSplashWithAd()
        else -> activity.finishSplash()
    }
}
