/*
 * Runs the splash screen. On creation it applies a stored locale, has the subclass build the
 * layout and launches splashLaunch in the lifecycle scope. loadAndShowAds either hands off to
 * handleStartPage or loads the full-screen ad chosen by getAdsType together with the default ad
 * hosts, then joins a parallel step and shows that ad. Both paths end in an AdDismissCallback, or
 * in finishSplash or finishSplashWithAd, which bump a stored page count and call a subclass
 * navigation hook. showSplashAdditionalAd can put a banner or native ad into splashLayout and wait
 * a configured delay afterwards.
 */
package com.hk.draberex.ads.provider.splash

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads4.AdsUtils
import app.ads5.EmptyAdHost
import app.callbacks.BackPressCallback
import app.loaders.DefaultAdsList
import app.manager.AdManager
import app.manager.ConfigManager
import adconfig.AdPosition
import adconfig.AdType
import adconfig.NativeAdConfig
import views.ViewFinder
import screen.ContextProvider
import app.placement.ProvidableType
import loader.LanguageLoader
import app.splash.AdDismissCallback
import app.splash.attachBanner
import app.splash.observeConfig
import app.splash.SplashAdType as SignInContinuation
import app.splash.SplashAdTypeResolver
import app.splash.splashFirstStep
import app.splash.splashLaunch
import app.splash.splashSecondStep
import tracking.AdEventTracker
import billing.ProviderLambda
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nativeads.util.NativeAdUtils

/**
 * Subclasses supply the layout and the two navigation targets. The ContextProvider contract is met
 * by getContext and getPlacement, which return this activity and "splash".
 */
abstract class BaseSplashActivity : AppCompatActivity(), ContextProvider {
    /**
     * Computed once, on first access. getAdsType reads it as a Number, and only the values 2, 3
     * and 4 select a full-screen ad manager in this class.
     */
    @JvmField
    val adsTypeLazy = NativeAdUtils.createLazy(ProviderLambda(this, 19))

    /**
     * Resolved once. showSplashAdditionalAd casts it to the splash ad type (imported here as
     * SignInContinuation) to choose between a banner and a native style.
     */
    @JvmField
    val additionalAdStyleLazy = NativeAdUtils.createLazy(SplashAdTypeResolver.INSTANCE)

    /**
     * Null by default, in which case showSplashAdditionalAd returns at once without loading
     * anything or waiting.
     */
    open val splashLayout: FrameLayout?
        get() = null

    open val shouldShowAdditionalAd: Boolean
        get() = false

    /**
     * Set in onCreate. While it is null, getResources returns the resources unchanged.
     */
    @JvmField
    var locale: Locale? = null

    // Applies the stored locale when it differs from the current configuration
    final override fun getResources(): Resources {
        val resources = super.getResources()

        // getResources can run before onCreate has set the locale, so a null locale leaves the
        // resources untouched.
        val customLocale = locale ?: return resources
        val currentLocale = resources.configuration.locales

        // Only the first locale is compared, and an empty locale list skips the update. The
        // configuration is changed in place and written back, so later calls find the locales
        // equal and skip the work.
        if (!currentLocale.isEmpty && currentLocale[0] != customLocale) {
            val metrics = resources.displayMetrics
            val newConfig = resources.configuration
            val targetLocale = customLocale
            newConfig.setLocale(targetLocale)
            resources.updateConfiguration(newConfig, metrics)
        }

        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initLayout, so any resources that initLayout loads already go through
        // getResources with the stored locale.
        locale = com.facebook.appevents.i_2.x(this)
        initLayout()

        Log.d("SplashScreen", "onCreate: start")
        // The work runs in lifecycleScope, so it is cancelled when the activity is destroyed. The
        // isActive checks in the load methods react to that cancellation.
        lifecycleScope.launch { splashLaunch(this@BaseSplashActivity) }
        onBackPressedDispatcher.addCallback(BackPressCallback(true, 2))

        // A null bundle means a fresh start, so the tracking event and the screen view are logged
        // once and not again when the activity is recreated.
        if (savedInstanceState == null) {
            AdEventTracker.track("splash", "")
            logScreenView()
        }
    }

    abstract fun initLayout()

    abstract fun navigateToMainAfterSkip()

    abstract fun navigateToMain()

    /**
     * The unchecked cast throws if the lazy value is not a Number.
     */
    fun getAdsType(): Int = (adsTypeLazy.value as Number).toInt()

    fun shouldShowStartPage(): Boolean {
        // A stored value of 0 always shows the start page, before any remote-config flag is
        // checked.
        val limit = com.facebook.appevents.i_2.l(this)
        if (limit == 0) {
            return true
        }

        val remoteConfig = ConfigManager.getInstance()
        // The first flag wins when both are set. Example: with show_start_page_3_5_7 and a count
        // of 3, 3 % 2 == 1, so the page shows; with a count of 4 it does not. With neither flag, a
        // value of 1 and the default maximum of 1 give 1 < 1, which is false.
        return when {
            remoteConfig.getBoolean("show_start_page_3_5_7") -> {
                com.facebook.appevents.i_2.k(this) % 2 == 1
            }

            remoteConfig.getBoolean("show_start_page_2_4_6") -> {
                com.facebook.appevents.i_2.k(this) % 2 == 0
            }

            else -> {
                // The configured maximum is clamped to at least 1, so a config of 0 or less
                // behaves like 1.
                limit < maxOf(ConfigManager.getInstance().getLong("max_start_page_count", 1L), 1L)
            }
        }
    }

    final override fun getPlacement(): String = "splash"

    suspend fun handleStartPage() {
        // splashFirstStep runs alongside ad loading and is joined before any ad is shown.
        val adJob = lifecycleScope.launch { splashFirstStep(this@BaseSplashActivity) }
        ViewFinder.log("SplashScreen", "init loaders")
        val remoteConfig = ConfigManager.getInstance()
        // Clamped to at least 5000 ms: a config of 3000 gives 5000, and a missing key gives 15000.
        val maxLoadTime =
            maxOf(
                remoteConfig.getLong("max_load_native_splash_time", 15000L),
                5000L,
            )
        // At most one full-screen manager is added, matching the ad type. Types other than 2, 3
        // and 4 add none.
        val loaders = mutableListOf<ProvidableType>()
        when (getAdsType()) {
            2 -> loaders.add(AdManager.getInstance().interShowManager)
            3 -> loaders.add(AdManager.getInstance().openAdsManager)
            4 -> loaders.add(AdManager.getInstance().openOrInterAdsManager)
        }
        // Read without using the result
        ConfigManager.getInstance().getBoolean("disable_start_page_native")
        val startLanguageAdsType =
            ConfigManager.getInstance()
                .getLong("start_language_ads_type", AdsUtils.defaultStartLanguageAdsType)
                .toInt()
        // Type 2 adds the start-language host, plus a second host when the click-change flag is
        // on. Types 4 and 5 add an EmptyAdHost for ad-free users or when no host is registered for
        // the placement. Any other type adds nothing.
        when (startLanguageAdsType) {
            2 -> {
                loaders.add(AdManager.getInstance().getHost("start-language"))
                if (ConfigManager.getInstance().getBoolean("native_start_language_change_when_click")) {
                    loaders.add(AdManager.getInstance().getHost("start-language-second"))
                }
            }

            4, 5 -> {
                val adManager = AdManager.getInstance()
                loaders.add(
                    if (adManager.premiumState.isAdFree()) {
                        EmptyAdHost()
                    } else {
                        adManager.hostsByPlacement.getOrDefault("start-language", EmptyAdHost())
                    },
                )
            }
        }
        // Read without using the result
        ConfigManager.getInstance().getBoolean("disable_start_page_inter_after")
        val adsLoad = LanguageLoader(loaders, maxLoadTime)
        // All three full-screen managers are preloaded for "splash" whatever the ad type is. The
        // chosen manager is preloaded again just before it is shown.
        AdManager.getInstance().interShowManager.preload("splash")
        AdManager.getInstance().openAdsManager.preload("splash")
        AdManager.getInstance().openOrInterAdsManager
            .preload("splash")
        adsLoad.loadAll()
        ViewFinder.log("SplashScreen", "handleStartPage: load ads done")
        // If the calling coroutine was cancelled during loading, this returns, so neither an ad
        // nor navigation starts for a dead screen.
        if (!coroutineContext.isActive) return
        // Waits for splashFirstStep to finish, so showing never overlaps it.
        adJob.join()
        Log.d("SplashScreen", "handleStartPage: start to show")
        // The dismiss callback gets 1 on this path and 0 in loadAndShowAds. Without a matching
        // manager, this path finishes through finishSplashWithAd, which calls navigateToMain.
        when (getAdsType()) {
            2 -> {
                AdManager.getInstance().interShowManager.preload("splash")
                AdManager.getInstance().interShowManager.show(
                    this,
                    AdDismissCallback(this, 1),
                )
            }

            3 -> {
                AdManager.getInstance().openAdsManager.preload("splash")
                AdManager.getInstance().openAdsManager.show(
                    this,
                    AdDismissCallback(this, 1),
                )
            }

            4 -> {
                AdManager.getInstance().openOrInterAdsManager.preload("splash")
                AdManager.getInstance().openOrInterAdsManager.show(
                    this,
                    AdDismissCallback(this, 1),
                )
            }

            else -> finishSplashWithAd()
        }
    }

    suspend fun loadAndShowAds() {
        if (!coroutineContext.isActive) return
        // When the start page is due, handleStartPage does all the loading and showing, and this
        // method stops here.
        if (shouldShowStartPage()) {
            handleStartPage()
            return
        }
        // splashSecondStep runs alongside ad loading and is joined before any ad is shown.
        val continuePushNoti =
            lifecycleScope.launch(
                block = { splashSecondStep(this@BaseSplashActivity) },
            )

        ViewFinder.log("SplashScreen", "loadAndShowAds: start loaders")
        val loaders = mutableListOf<ProvidableType>()
        // Uses splash_delay_time_interval with the same 5000 ms floor as handleStartPage.
        val delayTime =
            maxOf(
                ConfigManager.getInstance().getLong("splash_delay_time_interval", 15000L),
                5000L,
            )
        when (getAdsType()) {
            2 -> loaders.add(AdManager.getInstance().interShowManager)
            3 -> loaders.add(AdManager.getInstance().openAdsManager)
            4 -> loaders.add(AdManager.getInstance().openOrInterAdsManager)
        }
        // Unlike handleStartPage, this path also loads the default ad list.
        loaders.addAll(DefaultAdsList.defaults)
        val adsLoad = LanguageLoader(loaders, delayTime)
        AdManager.getInstance().interShowManager.preload("splash")
        AdManager.getInstance().openAdsManager.preload("splash")
        AdManager.getInstance().openOrInterAdsManager
            .preload("splash")
        adsLoad.loadAll()
        ViewFinder.log("SplashScreen", "handleSettings: load ads done ${this.hashCode()}")
        // Returns without showing or navigating if the coroutine was cancelled while loading.
        if (!coroutineContext.isActive) return
        continuePushNoti.join()
        Log.d("SplashScreen", "loadAndShowAds: start to show")
        // Without a full-screen ad type, this path ends in finishSplash, which calls
        // navigateToMainAfterSkip.
        when (getAdsType()) {
            2 -> {
                AdManager.getInstance().interShowManager.preload("splash")
                AdManager.getInstance().interShowManager.show(
                    this,
                    AdDismissCallback(this, 0),
                )
            }

            3 -> {
                AdManager.getInstance().openAdsManager.preload("splash")
                AdManager.getInstance().openAdsManager.show(
                    this,
                    AdDismissCallback(this, 0),
                )
            }

            4 -> {
                AdManager.getInstance().openOrInterAdsManager.preload("splash")
                AdManager.getInstance().openOrInterAdsManager.show(
                    this,
                    AdDismissCallback(this, 0),
                )
            }

            else -> finishSplash()
        }
    }

    fun finishSplash() {
        // Once the activity is finishing or destroyed, a further call neither counts a page nor
        // navigates again.
        if (isDestroyed || isFinishing) return

        // Count the splash pages passed so far
        if (com.facebook.appevents.i_2.l(this) > 0) {
            // The count is written only when l returns a positive value. Example: if k returns 2,
            // then 3 is stored under splash_page_count through an asynchronous apply.
            val currentTotal = com.facebook.appevents.i_2.k(this) + 1
            com.facebook.appevents.i_2
                .i(this)
                .edit()
                .putInt("splash_page_count", currentTotal)
                .apply()
        }
        navigateToMainAfterSkip()
    }

    /**
     * Counts pages the same way as finishSplash but ends in navigateToMain. handleStartPage calls
     * it when no full-screen ad type matches.
     */
    fun finishSplashWithAd() {
        if (isDestroyed || isFinishing) return

        // Count the splash pages passed so far
        if (com.facebook.appevents.i_2.l(this) > 0) {
            val currentTotal = com.facebook.appevents.i_2.k(this) + 1
            com.facebook.appevents.i_2
                .i(this)
                .edit()
                .putInt("splash_page_count", currentTotal)
                .apply()
        }
        navigateToMain()
    }

    suspend fun showSplashAdditionalAd() {
        // Without a container from the subclass, nothing is loaded and there is no delay.
        val layout = splashLayout ?: return

        val adStyle = additionalAdStyleLazy.value as SignInContinuation
        layout.tag = "splash"
        val loadTimeout =
            ConfigManager.getInstance().getLong("splash_additional_ads_max_load_time", 10000L)
        ViewFinder.log(
            "SplashScreen",
            "showSplashAdditionalAd: start load $loadTimeout $adStyle",
        )
        val loaded =
            when (adStyle) {
                // A null result from loadWithTimeout counts as not loaded.
                SignInContinuation.BANNER -> {
                    (
                        AdsUtils.loadWithTimeout(
                            loadTimeout,
                            lifecycleScope,
                            { attachBanner(this@BaseSplashActivity, layout) },
                        ) as Boolean?
                    ) ?: false
                }

                else -> {
                    // A disabled native style skips loading and leaves loaded false, so the method
                    // returns without the delay.
                    if (adStyle.isEnabled) {
                        // The native ad size follows the style's position in its enum
                        val adType =
                            when (adStyle.ordinal) {
                                // Ordinals 2, 3 and 4 pick small, medium without media and large,
                                // and any other ordinal falls back to small. Each uses the
                                // matching ViewFinder config when one is set, otherwise a default
                                // placed at the left.
                                2 ->
                                    (
                                        ViewFinder.smallConfig ?: NativeAdConfig(
                                            AdType.SMALL, null, null, null, null, null, false, -1, 1, null,
                                            false, 0, null, null, AdPosition.LEFT, null, null, null, null, null,
                                            null, null, null, null, null, null, null, null, null, null,
                                        )
                                    ).type

                                3 ->
                                    (
                                        ViewFinder.mediumConfig ?: NativeAdConfig(
                                            AdType.MEDIUM_NO_MEDIA, null, null, null, null, null, false, -1, 1,
                                            null, false, 0, null, null, AdPosition.LEFT, null, null, null, null,
                                            null, null, null, null, null, null, null, null, null, null, null,
                                        )
                                    ).type

                                4 ->
                                    (
                                        ViewFinder.largeConfig ?: NativeAdConfig(
                                            AdType.LARGE, null, null, null, null, null, false, -1, 1, null,
                                            false, 0, null, null, AdPosition.LEFT, null, null, null, null, null,
                                            null, null, null, null, null, null, null, null, null, null,
                                        )
                                    ).type

                                else ->
                                    (
                                        ViewFinder.smallConfig ?: NativeAdConfig(
                                            AdType.SMALL, null, null, null, null, null, false, -1, 1, null,
                                            false, 0, null, null, AdPosition.LEFT, null, null, null, null, null,
                                            null, null, null, null, null, null, null, null, null, null,
                                        )
                                    ).type
                            }
                        // The base config is the cached one, then the medium one, then a
                        // medium-without-media default.
                        var config =
                            ViewFinder.cachedConfig
                                ?: ViewFinder.mediumConfig
                                ?: NativeAdConfig(
                                    AdType.MEDIUM_NO_MEDIA, null, null, null, null, null, false, -1, 1, null,
                                    false, 0, null, null, AdPosition.LEFT, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null,
                                )

                        // Only the type is replaced through the builder, so the other settings are
                        // kept. Example: a cached medium config with a large style becomes a large
                        // config with the same other settings.
                        if (adType != config.type) {
                            val builder = config.toBuilder()
                            builder.type = adType
                            config = builder.build()
                        }

                        // The host is attached to the layout with the final config before
                        // observeConfig waits for the load under the timeout.
                        val host = AdManager.getInstance().getHost("native_splash")
                        host.attach(layout, config)

                        (
                            AdsUtils.loadWithTimeout(
                                loadTimeout,
                                lifecycleScope,
                                { observeConfig(host, config) },
                            ) as Boolean?
                        ) ?: false
                    } else {
                        false
                    }
                }
            }

        ViewFinder.log("SplashScreen", "showSplashAdditionalAd: load done $loaded")
        // After a successful load, this coroutine waits splash_additional_ads_delay (6000 ms by
        // default) before returning. After a failed load it returns at once.
        if (loaded) {
            val delayTime =
                ConfigManager.getInstance().getLong("splash_additional_ads_delay", 6000L)
            delay(delayTime)
        }
        ViewFinder.log("SplashScreen", "showSplashAdditionalAd: time finished")
    }

    final override fun getContext(): Context = this

    companion object BaseSplashProviderHolder {
        const val DEFAULT_VALUE = 0
    }
}
