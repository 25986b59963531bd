/*
 * Fetches and activates remote config under a TimeoutHelper, suspending until the callback built
 * on the continuation resumes it, then starts loading either start-page or splash ads.
 */
package app.splash

import android.util.Log
import app.callbacks.SwitchCallback
import ads.loader.TimeoutHelper
import com.hk.draberex.ads.billing.FileOperationListener
import com.hk.draberex.ads.provider.splash.BaseSplashActivity
import kotlin.coroutines.suspendCoroutine
import app.manager.AdManager
import app.manager.ConfigManager

/**
 * Fetch remote config data
 */
suspend fun fetchRemoteConfig(activity: BaseSplashActivity) {
    val configManager = ConfigManager.getInstance()

    suspendCoroutine<Unit> { inner ->
        val callback = FileOperationListener(inner)
        val timeoutHelper = TimeoutHelper(SwitchCallback(callback))
        try {
            timeoutHelper.wrap { helper ->
                configManager
                    .remoteConfig
                    .fetchAndActivate()
                    .addOnCompleteListener(CompleteListener(helper))
            }
        } catch (e: Exception) {
            // A failure while starting the fetch is logged and not rethrown.
            Log.i("AppConfig", "fetch data: ", e)
        }
    }
    Log.d("SplashScreen", "onCreate: fetch data done")

    // The choice is made only after the config fetch step has finished, so the start-page check
    // sees the activated values.
    when {
        activity.shouldShowStartPage() -> AdManager.getInstance().startPageAds().load()
        else -> AdManager.getInstance().splashAds().load()
    }

}
