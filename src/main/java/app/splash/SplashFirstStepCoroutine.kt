/*
 * Shows the activity's additional splash ad from a suspending context.
 */
package app.splash

import com.hk.draberex.ads.provider.splash.BaseSplashActivity

suspend fun splashFirstStep(activity: BaseSplashActivity) {
    activity.showSplashAdditionalAd()
}
