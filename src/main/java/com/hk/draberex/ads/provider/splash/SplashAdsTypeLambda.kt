package com.hk.draberex.ads.provider.splash

import app.manager.ConfigManager

/**
 * The splash's full-screen ad type (kind 19 of the app's merged provider lambda,
 * billing.ProviderLambda): remote splash_ads_type, 2 (interstitial) when absent.
 */
class SplashAdsTypeLambda(private val receiver: BaseSplashActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = ConfigManager.getInstance().getLong("splash_ads_type", 2).toInt()
}
