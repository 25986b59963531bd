package app.splash

import app.manager.ConfigManager

// Resolves the additional splash ad type from remote config, falling back to NONE
val verifyAdType: () -> SplashAdType = {
    val configHandler = ConfigManager.getInstance()
    val adTypeCode = configHandler.getLong("splash_additional_ad_type", 0).toInt()
    SplashAdType.values().firstOrNull { it.code == adTypeCode } ?: SplashAdType.NONE
}

/** The resolver as BaseSplashActivity's lazy value reads it. */
object SplashAdTypeResolver {
    @JvmField
    val INSTANCE: () -> SplashAdType = verifyAdType
}
