package views

import android.util.Log

/**
 * The ad code's debug logger (the shrinker kept it under this name): log/d/debug/logDebug write a
 * debug line when debug logging is on (it is while Log.isLoggable(TAG, DEBUG) or isDebug is set).
 */
object ViewFinder {
    private const val TAG = "AdsDebug"

    @JvmField
    var debugEnabled: Boolean = false

    @JvmStatic
    fun isDebug(): Boolean = debugEnabled || Log.isLoggable(TAG, Log.DEBUG)

    @JvmStatic
    fun isDebugEnabled(): Boolean = isDebug()

    @JvmStatic
    fun isEnabled(): Boolean = isDebug()

    @JvmStatic
    fun log(tag: String, message: String) {
        if (isDebug()) Log.d(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun logDebug(tag: String, message: String) = log(tag, message)

    // The app-wide native styles (adconfig.AdsConfig), read under this name by the screens.
    val smallConfig: adconfig.NativeAdConfig? get() = adconfig.AdsConfig.smallConfig
    val mediumConfig: adconfig.NativeAdConfig? get() = adconfig.AdsConfig.mediumConfig
    val largeConfig: adconfig.NativeAdConfig? get() = adconfig.AdsConfig.largeConfig
    val collapsibleConfig: adconfig.NativeAdConfig? get() = adconfig.AdsConfig.collapsibleConfig
    val cachedConfig: adconfig.NativeAdConfig? get() = adconfig.AdsConfig.cachedConfig
    val nativeAdConfig: adconfig.NativeAdConfig? get() = adconfig.AdsConfig.nativeAdConfig
    val largeNativeConfig: adconfig.NativeAdConfig? get() = adconfig.AdsConfig.largeNativeConfig
    val nativeConfig: adconfig.NativeAdConfig? get() = adconfig.AdsConfig.nativeConfig
}
