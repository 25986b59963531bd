/*
 * Suspends after asking the controller to load the config, until the controller calls onResume on
 * the passed callback.
 */
package app.splash

import adconfig.NativeAdController as AdsConfigLoader
import app.callbacks.ResumeCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import adconfig.NativeAdConfig as AdsConfig

suspend fun observeConfig(
    provider: AdsConfigLoader,
    config: AdsConfig
) = suspendCoroutine<Unit> {
    provider.load(config, object : ResumeCallback {
        override fun onResume() {
            it.resume(Unit)
        }
    })
}
