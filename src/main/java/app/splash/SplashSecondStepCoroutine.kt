/*
 * Does the same as splashFirstStep: asks the activity to show its additional splash ad.
 */
package app.splash

import com.hk.draberex.ads.provider.splash.BaseSplashActivity

suspend fun splashSecondStep(activity: BaseSplashActivity) {
    activity.showSplashAdditionalAd()
}
