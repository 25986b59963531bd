package app.manager

import ads.inter.InterAdLoadManager
import ads.inter.InterAdShowManager
import ads.nativebanner.NativeBannerManager
import adconfig.NativeAdLoader
import app.ads3.OpenAdsManager
import app.ads3.OpenOrInterAdsManager
import app.ads3.ResumeAdsManager
import app.ads5.ActivityAdPresenter
import app.ads5.FragmentAdHost
import app.analytics.AdTrackingListener
import com.base.ads.admob.nativead.CachedNativeAdManager
import com.hk.draberex.ads.admob.banner.BannerAdsManager
import com.hk.draberex.ads.billing.BillingManager
import consent.ConsentManagerImpl
import adsettings.AdsSettings as AdSettings
import tracking.ScreenTracker

/**
 * The hub that holds the app's ad managers. BaseApplication builds and stores them at start; the
 * screens and ad classes reach them here under the names they use.
 */
class AdManager private constructor() {

    // ---- filled by BaseApplication.onCreate ----

    lateinit var settings: AdSettings
    lateinit var consentManager: ConsentManagerImpl

    @get:JvmName("collapsibleBannerManagerField")
    lateinit var collapsibleBannerManager: BannerAdsManager
    lateinit var bannerManager: BannerAdsManager
    lateinit var splashBannerManager: BannerAdsManager

    lateinit var openAdsManager: OpenAdsManager
    lateinit var openOrInterAdsManager: OpenOrInterAdsManager
    lateinit var resumeAdsManager: ResumeAdsManager
    lateinit var adBinding: NativeAdLoader

    /** Every manager by name. */
    val registry = HashMap<String, Any>()
    val interLoadManagers = HashMap<String, InterAdLoadManager>()
    val startInterLoaders = HashMap<String, InterAdLoadManager>()
    val showInters = HashMap<String, InterAdShowManager>()
    val nativeFullManagers = HashMap<String, ActivityAdPresenter>()
    val bannerManagers = HashMap<String, FragmentAdHost>()
    private val nativeAds = HashMap<String, CachedNativeAdManager>()

    fun registerNativeAd(key: String, ad: CachedNativeAdManager) {
        nativeAds[key] = ad
    }

    // ---- filled by MyApplication.onCreate ----

    val listeners: MutableList<AdTrackingListener> get() = AdTrackingListener.REGISTERED

    @JvmField
    var billingManager: billing.BillingManager? = null

    /** Billing handlers by name; ResumeAdsManager shows no resume ad while one answers premium. */
    @JvmField
    val loadedAds = HashMap<String, billing.BillingManager>()

    var billingHandler: billing.BillingManager?
        get() = billingManager
        set(value) {
            billingManager = value
            if (value == null) loadedAds.remove("billing") else loadedAds["billing"] = value
        }

    // ---- premium: ads are off only for a purchase ----

    /**
     * Whether ads are off: only BillingManager's owned products turn them off.
     */
    class AdsState internal constructor() {
        fun isPremium(): Boolean = BillingManager.getInstance().hasOwnedProducts()
        fun isAdFree(): Boolean = isPremium()
        fun isDisabled(): Boolean = isPremium()

        /** True when ads are off, like the others. */
        fun isEnabled(): Boolean = isPremium()

        /** The app's remote flag that forces ads to show. */
        fun isForceShowAds(): Boolean = ConfigManager.getInstance().getBoolean("auto_ads_force_enable")
    }

    @JvmField
    val adsPolicy = AdsState()
    val premiumManager get() = adsPolicy
    val premiumState get() = adsPolicy
    val adState get() = adsPolicy
    val sharedPreferences get() = adsPolicy
    val startPageAd get() = adsPolicy

    // ---- settings and consent ----

    val adsSettings: AdSettings get() = settings
    val provider: ConsentManagerImpl get() = consentManager

    // ---- banners ----

    fun getCollapsibleBannerManager(): BannerAdsManager = collapsibleBannerManager
    fun getFullNativeAd(): BannerAdsManager = collapsibleBannerManager
    fun getBannerAds(): BannerAdsManager = collapsibleBannerManager
    val nativeAd: BannerAdsManager get() = bannerManager
    val collapsibleBannerAds: BannerAdsManager get() = bannerManager
    val bannerProvider: BannerAdsManager get() = splashBannerManager

    // ---- interstitials ----

    fun getInterLoadManager(): InterAdLoadManager = interLoadManagers.getValue("default-load-inter")
    fun getInterAdLoadManager(): InterAdLoadManager = getInterLoadManager()
    fun getLoader(): InterAdLoadManager = getInterLoadManager()
    val interstitialLoadManager: InterAdLoadManager get() = getInterLoadManager()
    val startInterLoadManager: InterAdLoadManager get() = startInterLoaders.getValue("default-start-inter")
    fun getInterstitialAd(): InterAdLoadManager = startInterLoadManager
    val interShowManager: InterAdShowManager get() = showInters.getValue("default-show-inter")

    // ---- native full screen ----

    /**
     * The default full-screen native. Made on first use when BaseApplication has not registered its
     * own yet (the start interstitial names its screen on it during set-up, before that).
     */
    fun getNativeFullManager(): ActivityAdPresenter = nativeFullManagers.getOrPut("default") {
        ads.nativebanner.NativeFullScreenAd(
            tracking.AdEventTracker.context as ads.loader.BaseApplication,
            ads.nativebanner.NativeAdCallback(),
        )
    }
    fun getAdShowManager(): ActivityAdPresenter = getNativeFullManager()
    val nativeFull: ActivityAdPresenter get() = getNativeFullManager()
    val adsRegistry: ActivityAdPresenter get() = getNativeFullManager()

    // ---- natives by key ("start-page", "start-language", "native_splash" ...) ----

    fun getSlot(key: String): CachedNativeAdManager = nativeAds.getValue(key)
    fun getHost(key: String): CachedNativeAdManager = getSlot(key)
    fun getNativeLoader(key: String): CachedNativeAdManager = getSlot(key)
    fun getNativeAd(key: String): CachedNativeAdManager = getSlot(key)
    fun getAdUnit(key: String): CachedNativeAdManager = getSlot(key)
    fun getCache(key: String): CachedNativeAdManager = getSlot(key)

    // ---- in-app natives ----

    fun getNativeAdLoader(): NativeAdLoader = adBinding
    fun getNativeManager(): NativeAdLoader = adBinding

    // ---- native banners by placement ("start-language", "default") ----

    val hostsByPlacement: Map<String, FragmentAdHost> get() = bannerManagers
    val nativeHosts: Map<String, FragmentAdHost> get() = bannerManagers
    fun getDefaultNativeHost(): FragmentAdHost = bannerManagers.getValue("default")
    val nativeBanner: NativeBannerManager get() = bannerManagers.getValue("default") as NativeBannerManager

    // ---- screens and listeners ----

    /** The screen whose ads were last shown (BaseAdsFragment / BaseAdsActivity). */
    val cache = ScreenTracker()
    fun getScreenTracker(): ScreenTracker = cache

    /** Hands an ad event to every listener (resume ad closed ...). */
    private val adsListener = object : AdTrackingListener() {
        override fun onResumeAdDismissed() = listeners.forEach { it.onResumeAdDismissed() }
        override fun onPaidEvent(valueMicros: Double, currency: String?, network: String?, adUnitId: String?,
                                 format: String?, screen: String?) =
            listeners.forEach { it.onPaidEvent(valueMicros, currency, network, adUnitId, format, screen) }
    }
    fun getAdsListener(): AdTrackingListener = adsListener

    // ---- resume ad: process and activity lifecycle, and skipping it when the user leaves ----

    fun getLifecycleHandler(): ResumeAdsManager = resumeAdsManager
    fun getResumeAdManager(): ResumeAdsManager = resumeAdsManager
    fun getResumeAdController(): ResumeAdsManager = resumeAdsManager
    fun getAppOpenManager(): ResumeAdsManager = resumeAdsManager
    fun getController(): ResumeAdsManager = resumeAdsManager
    fun getAdController(): ResumeAdsManager = resumeAdsManager
    fun getClickHandler(): ResumeAdsManager = resumeAdsManager
    fun getAdClickManager(): ResumeAdsManager = resumeAdsManager
    fun getAdClickTracker(): ResumeAdsManager = resumeAdsManager
    fun getTracker(): ResumeAdsManager = resumeAdsManager
    val router: ResumeAdsManager get() = resumeAdsManager

    // ---- splash ----

    /** Starts the ads SDK once consent allows (the splash's InitAdsCoroutine). */
    val adsInitializer: app.splash.AdsInitializer get() = app.splash.MobileAdsInitializer

    /** The native preloaded after the remote-config fetch when the start pages come next: the language screen's. */
    fun startPageAds(): CachedNativeAdManager = getSlot("start-language")

    /** The native preloaded after the fetch otherwise: the splash's own. */
    fun splashAds(): CachedNativeAdManager = getSlot("native_splash")

    companion object {
        private val shared by lazy { AdManager() }

        @JvmStatic
        fun getInstance(): AdManager = shared

        @JvmStatic
        fun instance(): AdManager = shared

        @JvmStatic
        fun get(): AdManager = shared
    }
}
