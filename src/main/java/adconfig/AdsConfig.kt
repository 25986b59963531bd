package adconfig

/**
 * The app-wide native ad styles an app may set at start; a screen uses its own default when the
 * one it reads is null. Also the ads' debug log.
 */
object AdsConfig {
    @JvmField var smallConfig: NativeAdConfig? = null
    @JvmField var mediumConfig: NativeAdConfig? = null
    @JvmField var largeConfig: NativeAdConfig? = null
    @JvmField var collapsibleConfig: NativeAdConfig? = null
    /** The in-app native (results, your files, list ads). */
    @JvmField var nativeAdConfig: NativeAdConfig? = null
    @JvmField var cachedConfig: NativeAdConfig? = null
    @JvmField var largeNativeConfig: NativeAdConfig? = null
    @JvmField var nativeConfig: NativeAdConfig? = null
    @JvmField var fullScreenNativeConfig: NativeAdConfig? = null
    @JvmField var nativeCollapsibleConfig: NativeAdConfig? = null
    @JvmField var nativeStartPageConfig: NativeAdConfig? = null
    @JvmField var defaultNativeConfig: NativeAdConfig? = null

    /** The ads' debug log is views.ViewFinder's (one switch for all ad code). */
    @JvmStatic
    fun log(tag: String?, message: String?) = views.ViewFinder.log(tag ?: "Ads", message ?: "")

    @JvmStatic
    fun logDebug(tag: String?, message: String?) = log(tag, message)
}
