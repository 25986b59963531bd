/*
 * Sets up Firebase, the remote config manager and a set of ad managers when the process starts,
 * and keeps the app's chosen locale applied to its resources. onCreate first picks a Firebase
 * setup path from the fb_project_id resource and tells AppInitializer whether that setup threw. It
 * then builds each ad manager with a fallback unit id and a remote-config key made of
 * configKeyPrefix plus a suffix, and stores it in the shared AdManager singleton, either through
 * the name-keyed registry, a typed map or a property. Only after that does the class register
 * itself for process and activity lifecycle events, which it forwards to AdManager's lifecycle
 * handler. Last, onCreate stores a locale, which getResources writes into the resource
 * configuration from then on.
 */
package ads.loader

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdBinding
import app.ads3.OpenAdsManager
import app.ads3.OpenOrInterAdsManager
import app.ads3.ResumeAdsManager
import app.ads4.AdConfigProvider
import com.facebook.appevents.i_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.hk.draberex.ads.admob.banner.BannerAdsManager
import com.base.ads.admob.nativead.CachedNativeAdManager
import consent.ConsentManagerImpl
import ads.inter.InterAdLoadManager
import ads.inter.InterAdShowManager
import ads.nativebanner.NativeAdCallback
import ads.nativebanner.NativeBannerManager
import ads.nativebanner.NativeFullScreenAd
import initializer.AppInitializer
import adsettings.AdsSettings as AdSettings
import reward.RewardManager
import app.manager.AdManager
import app.manager.ConfigManager
import adconfig.AdPosition
import tracking.AdEventTracker
import java.util.Locale

/**
 * Subclasses may override rewardAdId, startPageAdId, fetchInterval and configKeyPrefix; onCreate
 * reads them, so their values must be set once the object is constructed.
 */
abstract class BaseApplication(
    startLanguageScreen: String = "start_language",
    startLanguageScreen2: String = "start_language_second",
    startPageNativeScreen: String = "start_page",
    startPageNativeScreen2: String = "start_page_second",
    splashScreen: String = "splash",
    startPageAfter: String = "start_page_after",
) : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver, AdConfigProvider {

    /**
     * The reward manager is created only when this is non-empty.
     */
    open val rewardAdId: String = ""

    /**
     * Unit id for the second start-page native ad; onCreate falls back to a fixed id when this is
     * empty.
     */
    override val startPageAdId: String = ""
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour; onCreate replaces any value of zero or less with
     * that same hour.
     */
    override val fetchInterval: Long = 60 * 60 * 1000L
    /**
     * Prepended to each remote-config key, so a prefix "x_" turns "banner_id" into "x_banner_id".
     */
    override val configKeyPrefix: String = ""
    /**
     * Null until the end of onCreate, so getResources leaves the configuration alone until then.
     */
    var locale: Locale? = null
    /**
     * Final so subclasses cannot skip the locale override that is applied to every resource
     * lookup.
     */
    final override fun getResources(): Resources {
        val res = super.getResources()
        locale?.let { loc ->
            val config = res.configuration
            // Rewrites the configuration only when the first locale differs, so repeated calls do
            // no extra work, and an empty locale list is left alone.
            if (!config.locales.isEmpty && config.locales[0] != loc) {
                val dm = res.displayMetrics
                config.setLocale(loc)
                // Mutates the shared Resources object in place, so later lookups through it see
                // the new locale too.
                res.updateConfiguration(config, dm)
            }
        }
        return res
    }

    /**
     * Process-wide ON_STOP; empty here, left for subclasses to override.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun moveToBackground() {

    }

    /**
     * Process-wide ON_START, fired when the app as a whole returns to the foreground, not for each
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun moveToForeground() {
        AdManager.getInstance().getLifecycleHandler().onMoveToForeground()
    }

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Start and resume pass the activity on; pause and stop pass nothing.
     */
    override fun onActivityStarted(activity: Activity) {
        AdManager.getInstance().getLifecycleHandler().onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AdManager.getInstance().getLifecycleHandler().onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        AdManager.getInstance().getLifecycleHandler().onActivityPaused()
    }

    final override fun onActivityStopped(activity: Activity) {
        AdManager.getInstance().getLifecycleHandler().onActivityStopped()
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    final override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Order matters: Firebase and config first, then ad managers, then lifecycle registration,
     * then the locale.
     */
    override fun onCreate() {
        super.onCreate()
        // Set before any manager below is created, so the tracker has a context from the start.
        AdEventTracker.context = this

        // 1. Khởi tạo Firebase
        try {
            val projectId = getString(R.string.fb_project_id)
            // "none" or empty means Firebase is built from the app's default resources instead of
            // the fb_* strings.
            if (projectId == "none" || projectId.isEmpty()) {
                val firebaseApp = FirebaseApp.initializeApp(this)
                // Same fallback as below: an interval of zero or less becomes one hour.
                if (fetchInterval > 0)
                    ConfigManager.getInstance().init(firebaseApp, fetchInterval)
                else ConfigManager.getInstance().init(firebaseApp, 60 * 60 * 1000L)
            } else {
                val options = FirebaseOptions.Builder()
                    .setProjectId(projectId)
                    .setApiKey(getString(R.string.fb_api_key))
                    .setApplicationId(getString(R.string.fb_app_id))
                    .setStorageBucket(getString(R.string.fb_storage_bucket))
                    .setGcmSenderId(getString(R.string.fb_gcm_sender_id))
                    .build()
                // initializeApp(this) returns null when no default options can be read from
                // resources; only then are the explicit options used.
                val remote =
                    FirebaseApp.initializeApp(this) ?: FirebaseApp.initializeApp(this, options)
                if (fetchInterval <= 0)
                    ConfigManager.getInstance().init(remote, 60 * 60 * 1000L)
                else
                    ConfigManager.getInstance().init(remote, fetchInterval)
            }
            // Passes false when Firebase and config setup finished, true when any exception
            // reached the catch.
            AppInitializer.getInstance().init(this, false)

        } catch (e: Exception) {
            AppInitializer.getInstance().init(this, true)
        }
        // Reset to false on both paths, after init has run.
        AppInitializer.getInstance().ready = false
        //2. Khởi tạo các banner

        AdManager.getInstance().apply {
            settings = AdSettings()
            // Khởi tạo Consent Manager
            consentManager = ConsentManagerImpl(this@BaseApplication)
            // ---------------------------------------------
            // KHỞI TẠO BANNER (Banner/Collapsible)
            // ---------------------------------------------
            val collapseManager = BannerAdsManager()
            // The collapsible banner receives no fixed unit id, only its remote-config key.
            collapseManager.initialize(
                applicationContext,
                "",
                "$configKeyPrefix" + "collap_banner_id"
            )
            collapsibleBannerManager = collapseManager

            // --- Banner thường ---
            val homeBannerManager = BannerAdsManager()
            homeBannerManager.initialize(
                applicationContext,
                "ca-app-pub-0000000000000000/0000000001",
                "$configKeyPrefix" + "banner_id"
            )
            bannerManager = homeBannerManager

            // --- Banner thường cho SPLASH ---
            val splashBannerManager = BannerAdsManager()
            splashBannerManager.initialize(
                this@BaseApplication,
                "ca-app-pub-0000000000000000/0000000001",
                "$configKeyPrefix" + "splash_banner_id"
            )

            this.splashBannerManager = splashBannerManager

            // *** KHỞI TẠO INTERSTITIAL LOAD MANAGER (Lần 1) ***
            val defaultInterLoader = InterAdLoadManager().apply {
                initLoaderManager(
                    applicationContext,
                    "ca-app-pub-0000000000000000/0000000002",
                    "$configKeyPrefix" + "in_app_inter_id"
                )
            }
            // The same instance goes into the general registry and the typed map, so lookups
            // through either return one object.
            registry["default-load-inter"] = defaultInterLoader
            interLoadManagers["default-load-inter"] = defaultInterLoader

            //Khoi tao the start inter
            val startInterLoadManager = InterAdLoadManager(0).apply {
                initLoaderManager(
                    applicationContext,
                    "ca-app-pub-0000000000000000/0000000003",
                    "$configKeyPrefix" + "start_inter_id"
                )
                setSplashScreen("start_page_after")
            }
            // Registered under its own name and in startInterLoaders, apart from the in-app loader
            // above.
            registry["default-start-inter"] = startInterLoadManager
            startInterLoaders["default-start-inter"] = startInterLoadManager


            // Khởi tạo MANAGER MỚI CHO APP OPEN (Splash)
            val openAdsManager = OpenAdsManager().apply {
                init(
                    applicationContext,
                    "$configKeyPrefix" + "splash_open_id",
                    listOf("ca-app-pub-0000000000000000/0000000004")
                )
                setSplashScreen("splash")

            }
            registry["OpenAdsManager"] = openAdsManager
            this.openAdsManager = openAdsManager
            // Receives both the splash open key and the splash inter key, each with its own
            // one-item fallback list.
            val openOrInterAdsManager = OpenOrInterAdsManager().apply {
                init(
                    applicationContext,
                    "$configKeyPrefix" + "splash_open_id",
                    configKeyPrefix + "splash_inter_id",
                    listOf("ca-app-pub-0000000000000000/0000000004"),
                    listOf("ca-app-pub-0000000000000000/0000000005")
                )
                setSplashScreen("splash")

            }
            registry["OpenOrInterAdsManager"] = openOrInterAdsManager
            this.openOrInterAdsManager = openOrInterAdsManager

            // *** KHỞI TẠO INTERSTITIAL SHOW MANAGER (Lần 2) ***
            val splashInterShowManager = InterAdShowManager().apply {
                initLoaderManager(
                    applicationContext,
                    "ca-app-pub-0000000000000000/0000000005",
                    "$configKeyPrefix" + "splash_inter_id"
                )
                setSplashScreen("splash")

            }
            registry["default-show-inter"] = splashInterShowManager
            showInters["default-show-inter"] = splashInterShowManager

            // --- MANAGER QUẢN LÝ Resume Ad ---
            val resumeAdsManager = ResumeAdsManager().apply {
                init(
                    applicationContext,
                    configKeyPrefix + "resume_id",
                    configKeyPrefix + "inter_resume_splash_id",
                    listOf("ca-app-pub-0000000000000000/0000000005"),
                    listOf("ca-app-pub-0000000000000000/0000000006")
                )

                //Danh sách các Activity CỤ THỂ cần bỏ qua quảng cáo Resume
                val ignoredClassNames = setOf(
                    "com.quaravex.file_recovery_manager.activities.SplashActivity",
                    "com.quaravex.file_recovery_manager.activities.StartPageActivity",
                    "com.quaravex.file_recovery_manager.activities.LanguageActivity"
                )
                // Đăng ký danh sách bỏ qua
                setIgnoredActivities(ignoredClassNames)
            }
            registry["ResumeAdsManager"] = resumeAdsManager
            this.resumeAdsManager = resumeAdsManager

            val startPageAd = CachedNativeAdManager().apply {
                setup(
                    applicationContext,
                    "ca-app-pub-0000000000000000/0000000007",
                    "$configKeyPrefix" + "start_page_native_id"
                )
                setMinReloadIntervalMs(-1)
                setScreenName("started_page_1")
                setAdChoicesPosition(AdPosition.RIGHT)

            }
            // Each native manager is registered under its own name, which is the key later used to
            // fetch it.
            registerNativeAd("start-page", startPageAd)

            val startPageAd2 = CachedNativeAdManager().apply {
                setup(

                    applicationContext,
                    startPageAdId.ifEmpty {
                        "ca-app-pub-0000000000000000/0000000007"
                    },
                    "$configKeyPrefix" + "start_page_native_id_2"
                )
                setMinReloadIntervalMs(-1)
                setScreenName("started_page_3")
                setAdChoicesPosition(AdPosition.RIGHT)

            }
            registerNativeAd(
                "start-page-second",
                startPageAd2
            )

            // 3. Đăng ký Native Fullscreen Ad
            val startPageFullAd = CachedNativeAdManager().apply {
                setup(
                    applicationContext,
                    "ca-app-pub-0000000000000000/0000000008",
                    "$configKeyPrefix" + "start_page_native_id_fullscreen"
                )
                setMinReloadIntervalMs(-1)
                setScreenName("start_page_full")

            }
            registerNativeAd("start-page-full", startPageFullAd)

            val startLanguageAd = CachedNativeAdManager().apply {
                setup(
                    applicationContext,
                    "ca-app-pub-0000000000000000/0000000007",
                    "$configKeyPrefix" + "start_language_native_id"
                )
                setMinReloadIntervalMs(-1)
                setScreenName("started_language_scr")
                setAdChoicesPosition(AdPosition.RIGHT)

            }
            registerNativeAd("start-language", startLanguageAd)

            // Same fallback id and remote key as startLanguageAd, registered under a second name
            // with its own screen name.
            val startLanguageAd2 = CachedNativeAdManager().apply {
                setup(
                    applicationContext,
                    "ca-app-pub-0000000000000000/0000000007",
                    "$configKeyPrefix" + "start_language_native_id"
                )
                setMinReloadIntervalMs(-1)
                setScreenName("started_language_scr_2")
                setAdChoicesPosition(AdPosition.RIGHT)

            }
            registerNativeAd("start-language-second", startLanguageAd2)

            // Holds the in-app native key and fallback id, marked as not full screen.
            adBinding = AdBinding(
                "$configKeyPrefix" + "in_app_native_id",
                "ca-app-pub-0000000000000000/0000000007",
                isFullScreen = false
            )


            // Two native banner managers keyed "start-language" and "default", built with
            // different boolean flags.
            bannerManagers["start-language"] =
                NativeBannerManager(this@BaseApplication, true).apply {
                    initAdUnit(
                        application = this@BaseApplication,
                        "ca-app-pub-0000000000000000/0000000007",
                        "$configKeyPrefix" + "start_language_native_banner_id"
                    )
                    setPlacement("started_language_scr")
                }
            bannerManagers["default"] = NativeBannerManager(this@BaseApplication, false).apply {
                initAdUnit(
                    application = this@BaseApplication,
                    "ca-app-pub-0000000000000000/0000000007",
                    "$configKeyPrefix" + "native_id_banner_default"
                )
            }

            // Khởi tạo NativeFullScreenAd với callback
            val nativeAdCallback = NativeAdCallback()
            // Built with the application as mActivity; its unit id is stored as pending rather
            // than passed to a setup call.
            val defaultNativeFull = NativeFullScreenAd(
                mActivity = this@BaseApplication,
                callBack = nativeAdCallback,
            ).apply {
                pendingAdUnitId = "ca-app-pub-0000000000000000/0000000008"
            }

            registry["native_full_default"] = defaultNativeFull
            nativeFullManagers["default"] = defaultNativeFull


            val nativeAdView = CachedNativeAdManager().apply {
                setup(
                    this@BaseApplication,
                    "ca-app-pub-0000000000000000/0000000007",
                    "${configKeyPrefix}" + "native_splash_id"
                )
                setMinReloadIntervalMs(-1)
                setScreenName("splash")
                setAdChoicesPosition(AdPosition.RIGHT)
            }
            registerNativeAd("native_splash", nativeAdView)

            // Optional: with the default empty rewardAdId, no reward manager is registered at all.
            if (rewardAdId.isNotEmpty()) {
                val rewardAdManager = RewardManager().apply {
                    init(applicationContext, rewardAdId, "$configKeyPrefix" + "reward_id")
                }
                registry["RewardManager"] = rewardAdManager
            }

            // Registered last, so lifecycle callbacks reach AdManager only after all managers
            // above are assigned.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@BaseApplication)
            registerActivityLifecycleCallbacks(this@BaseApplication)
        }

        // Language and country are read from the result of i_2.f and turned into the locale that
        // getResources applies.
        val language = i_2.f(this, true)
        val languageCode = language.language
        val countryCode = language.country
        locale = Locale(languageCode, countryCode)
    }
}
