/*
 * Refreshes the ad settings, then reports whether test mode is now on.
 */
package app.splash

import app.manager.AdManager

suspend fun fetchAdsConfig(): Boolean {
    AdManager.getInstance().adsSettings.fetchSettings()
    return AdManager.getInstance().adsSettings.isTestMode
}
