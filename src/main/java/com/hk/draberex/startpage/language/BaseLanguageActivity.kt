/*
 * An abstract activity that lists languages, records the user's pick, applies it and leaves the
 * screen, placing an ad in the bottom container according to an integer ad type. onCreate inflates
 * the layout by hand, checks every required child view, styles the views from the LanguageUiConfig
 * a subclass returns from provideConfig, wires the adapter and buttons, and then picks an ad path
 * from getAdType. The done buttons hand their clicks to ClickHandler. applyLanguage decides the
 * exit: a start-language screen with start-page natives enabled branches on applyLanguageStyle,
 * and other screens finish through the interstitial load manager. The state shared across these
 * steps is selectedLanguage, secondLanguageSelected and applyLanguageStyle, plus currentLocale,
 * which getResources reads on every resource lookup.
 */
package com.hk.draberex.startpage.language

import app.manager.AdManager
import app.manager.ConfigManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import colors.ColorHelper
import com.bumptech.glide.c_2
import com.facebook.appevents.i_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.card.MaterialCardView
import views.ViewFinder
import binding.ActivityLanguageBinding
import databinding.ApplyViewBinding
import kotlinx.coroutines.launch
import app.callbacks.InsetsListener
import languagescreen.LanguageAdapter
import app.callbacks.LanguageAdsTypeProvider
import app.callbacks.LanguageReplaceCallback
import loader.LanguageLoader
import app.ads4.LanguageItem
import localization.LocaleApplication
import adconfig.AdPosition
import adconfig.AdType
import adconfig.NativeAdConfig
import app.ads5.EmptyAdHost as DefaultNativeAdHost
import app.tasks.LanguageViewUtils
import app.state.PendingLanguageHolder
import screen.ContextProvider
import tracking.AdCollapseEvent
import tracking.AdEventTracker
import tracking.AdImpressionEvent
import app.ui3.UiHelpers
import app.onboarding.config.LanguageUiConfig
import java.util.Locale
import androidx.viewbinding.ViewBindings

/**
 * [BaseLanguageActivity] is a base class for the language selection screen.
 */
abstract class BaseLanguageActivity : AppCompatActivity(), ContextProvider {

    /**
     * View binding for the layout. Initialized in [onCreate].
     */
    lateinit var binding: ActivityLanguageBinding

    /**
     * Language configuration holder. Lazy-loaded.
     */
    val configHolder: LanguageUiConfig by lazy { provideConfig() }

    /**
     * Adapter for the language list. Initialized in [onCreate].
     */
    lateinit var adapter: LanguageAdapter

    /**
     * Ad type of the screen. Lazy-loaded.
     */
    val adTypeHolder by lazy(LanguageAdsTypeProvider)

    /**
     * Currently selected language item.
     */
    var selectedLanguage: LanguageItem? = null

    /**
     * Indicates whether second language is selected.
     */
    var secondLanguageSelected = false

    /**
     * Style used for applying language configuration.
     */
    var applyLanguageStyle = 0L

    /**
     * Locale that this screen's resources are forced to. It stays null until onCreate assigns it,
     * and while it is null getResources returns the inherited resources unchanged.
     */
    var currentLocale: Locale? = null

    // Resource Override

    /**
     * Overrides [getResources] so that, once [currentLocale] is set, the resources use that locale.
     */
    final override fun getResources(): Resources {
        // Runs on every resource lookup, including those made before onCreate sets currentLocale.
        val res = super.getResources()

        currentLocale?.let { locale ->
            val config = res.configuration
            val systemLocaleList = config.locales
            // The rewrite happens only when the locale list is non-empty and its first entry
            // differs from currentLocale. For example, a list starting with en_US and a
            // currentLocale of fr_FR triggers an update, while a first entry already equal to
            // fr_FR skips it, so repeated lookups do not keep reconfiguring. An empty list leaves
            // the resources unchanged even when a locale is set.
            if (!systemLocaleList.isEmpty && systemLocaleList[0] != locale) {
                val displayMetrics = res.displayMetrics
                // The configuration is read again, given the locale, and pushed back together with
                // the current display metrics, so the same Resources object is returned with the
                // new locale.
                val newConfig = res.configuration
                newConfig.setLocale(locale)
                res.updateConfiguration(newConfig, displayMetrics)
            }
        }
        return res
    }

    // onCreate Method

    /**
     * Initializes the activity, sets up UI and event listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned only after super.onCreate, so any resources resolved before this line use the
        // system locale.
        currentLocale = i_2.x(this)
        // The style is read from remote config only on start-language screens, and other screens
        // keep 0. applyLanguage reads this value only on start-language screens, where 0 or any
        // unknown value takes the LanguageLoader path.
        applyLanguageStyle = if (getConfig().isStartLanguage) {
            ConfigManager.getInstance().getLong("apply_language_style", 0L)
        } else 0L

        // Inflate and bind the layout
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)

        // Returns Nothing, so it can stand on the right of each elvis below. It throws with the
        // resource name of the missing ID.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each child is looked up by ID and cast with a nullable cast. A missing view fails here
        // at once, and a view of the wrong class throws ClassCastException.
        val adContainerBottom = ViewBindings.findChildViewById(view, R.id.ad_container_bottom) as FrameLayout?
            ?: missingView(R.id.ad_container_bottom)
        val applyViewRoot = ViewBindings.findChildViewById<View>(view, R.id.apply_view) ?: missingView(R.id.apply_view)
        // apply_view is wrapped in its own nested binding rather than kept as a plain View.
        val applyView = ApplyViewBinding.bind(applyViewRoot)
        val backButton = ViewBindings.findChildViewById(view, R.id.back_button) as ImageView?
            ?: missingView(R.id.back_button)
        val doneBtn = ViewBindings.findChildViewById(view, R.id.done_btn) as TextView?
            ?: missingView(R.id.done_btn)
        val doneButtonTop = ViewBindings.findChildViewById(view, R.id.done_button_top) as TextView?
            ?: missingView(R.id.done_button_top)
        val label = ViewBindings.findChildViewById(view, R.id.label) as TextView?
            ?: missingView(R.id.label)
        val languageList = ViewBindings.findChildViewById(view, R.id.language_list) as RecyclerView?
            ?: missingView(R.id.language_list)
        val languageListContainer = ViewBindings.findChildViewById(view, R.id.language_list_container) as MaterialCardView?
            ?: missingView(R.id.language_list_container)
        val loadingView = ViewBindings.findChildViewById(view, R.id.loading_view) as FrameLayout?
            ?: missingView(R.id.loading_view)
        // The binding is built by hand, so these arguments must stay in the order of the
        // ActivityLanguageBinding constructor parameters. The root must be a ConstraintLayout or
        // the cast throws.
        binding = ActivityLanguageBinding(
            view as ConstraintLayout,
            adContainerBottom,
            applyView,
            backButton,
            doneBtn,
            doneButtonTop,
            label,
            languageList,
            languageListContainer,
            loadingView
        )

        // Match the system bars to the screen background
        val backgroundColor = getColor(R.color.background)
        // Decides whether both system bars use the dark or the light style.
        val isDark = UiHelpers.isDarkColor(backgroundColor)
        // The navigation scrim is non-zero only for ad type 4, and only when the native ad's
        // background colour resolves to exactly the screen background. It then becomes an alpha-25
        // tint of one of two fixed colours, picked by isDark, so the bar stays distinct from an ad
        // of the same colour. Every other case gives a scrim of 0.
        val navigationScrim = if (getAdType() == 4) {
            var nativeAdConfig = ViewFinder.nativeConfig
            if (nativeAdConfig == null) {
                nativeAdConfig = NativeAdConfig(
                    AdType.COLLAPSIBLE, null, null, null, null, null, false, -1, 1, null, false, 0, null, null,
                    AdPosition.LEFT, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null
                )
            }
            // A null backgroundColorRes leaves adBackground null, which yields a scrim of 0.
            val adBackground = nativeAdConfig.backgroundColorRes?.let { getColor(it.toInt()) }
            if (adBackground != null && adBackground == backgroundColor) {
                if (isDark) ColorHelper.withAlpha(-1, 25) else ColorHelper.withAlpha(-16777216, 25)
            } else 0
        } else 0
        // The status bar always gets a scrim of 0, and only the navigation bar receives
        // navigationScrim.
        enableEdgeToEdge(
            if (isDark) SystemBarStyle.dark(0) else SystemBarStyle.light(0, 0),
            if (isDark) SystemBarStyle.dark(navigationScrim) else SystemBarStyle.light(navigationScrim, 0)
        )
        binding.root.setBackgroundColor(backgroundColor)
        // The activity is attached to the app-open manager before its content view is set.
        AdManager.getInstance().getAppOpenManager().attachActivity(this)
        setContentView(binding.root)

        // Apply padding using config
        val onePadding = getConfig().getContentPadding(this)
        // Window insets are applied through InsetsListener, which is built with the configured
        // content padding.
        val insetsListener = InsetsListener(this, onePadding)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, insetsListener)

        // Adjust margins
        if (getConfig().onePadding != -1) {
            // An onePadding of -1 skips all margin changes and keeps the layout's own values. With
            // a divider, the card gets the full padding as side margins and the list gets no
            // padding. Without one, both use half the padding: 32 gives 16 margins with 16 top and
            // bottom padding, and integer division turns 33 into 16.
            if (getConfig().itemConfig?.showDivider == true) {
                (binding.languageListContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = getConfig().onePadding
                    rightMargin = getConfig().onePadding
                    // The edited params are set again so the card picks up the new margins.
                    binding.languageListContainer.setLayoutParams(this)
                }
                binding.languageList.setPadding(0, 0, 0, 0)
            } else {
                (binding.languageListContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = getConfig().onePadding / 2
                    rightMargin = getConfig().onePadding / 2
                    binding.languageListContainer.setLayoutParams(this)
                }
                binding.languageList.setPadding(0, getConfig().onePadding / 2, 0, getConfig().onePadding / 2)
            }

            (binding.doneBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The done button gets the full onePadding side margins whether or not a divider
                // is shown.
                leftMargin = getConfig().onePadding
                rightMargin = getConfig().onePadding
                binding.doneBtn.setLayoutParams(this)
            }
        }

        // Apply title style
        val titleConfig = getConfig().titleConfig
        UiHelpers.applyTextStyle(binding.label, titleConfig)

        // Apply button normal style
        getConfig().buttonConfig.normalConfig?.let {
            // Background and text styling apply only when a normal button config exists, and the
            // corner radius comes from getOneRadius.
            UiHelpers.applyBackgroundStyle(
                binding.doneBtn,
                it.background,
                getConfig().getOneRadius(this)
            )
            UiHelpers.applyTextStyle(binding.doneBtn, it.text)
        }

        // Tint the back button with the active button background
        val activeButton = getConfig().buttonConfig.getActiveConfig()

        // The back button takes the active button's background colour as its tint. With no active
        // config, or no background in it, the default tint stays, although the log line still runs
        // whenever an active config exists.
        if (activeButton != null) {

            val backgroundConfig = activeButton.background

            Log.d("BaseLanguageActivity", "onCreate: set tint for back button false")

            if (backgroundConfig != null) {
                val color = getColor(backgroundConfig.colorRes)
                binding.backButton.setImageTintList(ColorStateList.valueOf(color))
            }
        }

        // Only the bottom done button is shown and the back button is hidden, whatever the config
        // says. The top button still gets its click listener below.
        binding.doneButtonTop.visibility = View.GONE
        binding.doneBtn.visibility = View.VISIBLE

        binding.backButton.visibility = View.GONE

        // The title and button text override the layout only when the config supplies them.
        getConfig().title?.let {
            binding.label.setText(it)
        }

        getConfig().buttonText?.let {
            binding.doneBtn.setText(it)
        }

        // Picking a row in the adapter enables the done button and records the item that
        // applyLanguage and the click handlers later use.
        adapter = LanguageAdapter(getConfig(), { item ->
            binding.doneBtn.isEnabled = true
            selectedLanguage = item
        })

        binding.languageList.layoutManager =
            LinearLayoutManager(this@BaseLanguageActivity)
        binding.languageList.adapter = adapter

        // The bottom button passes index 0 to ClickHandler and the top button passes 1.
        binding.doneBtn.setOnClickListener {
            // Saves the pick (read at the next start); with nothing picked a toast asks for one.
            app.callbacks.ClickHandler(this@BaseLanguageActivity, 0).onClick(it)
        }

        binding.doneButtonTop.setOnClickListener {
            app.callbacks.ClickHandler(this@BaseLanguageActivity, 1).onClick(it)
        }

        // These empty listeners consume taps, so touches on the loading and apply overlays do not
        // reach the list beneath them.
        binding.loadingView.setOnClickListener { }

        binding.applyView.root.setOnClickListener { }

        // Screen tracking runs only on first creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            Log.d("BaseLanguageActivity", "onCreate: shown")
            AdEventTracker.startScreen(getScreenName(), "")
            logScreenView()
        }

        // Pointing needs all three conditions: a start-language screen, the remote flag, and ad
        // type 2.
        val showPointing = getConfig().isStartLanguage
                && ConfigManager.getInstance().getBoolean("native_start_language_change_when_click")
                && getAdType() == 2
        ViewFinder.log("BaseLanguageActivity", "show pointing ${getAdType()} $showPointing")

        if (showPointing) {
            // Posted so that it runs after the list has been laid out. Its onSelected callback
            // only stores the item and does not touch the done button.
            binding.languageList.post {
                LanguageAdapter.showPointing(
                    this,
                    this@BaseLanguageActivity,
                    binding.languageList as RecyclerView,
                    binding.adContainerBottom,
                    adapter,
                    onSelected = { item -> selectedLanguage = item }
                )
            }
        } else {
            // Otherwise the selection is seeded from i_2.f(this, false) and handed to the adapter.
            // It may be null, leaving nothing preselected.
            selectedLanguage = i_2.f(this, false)
            adapter.setSelectedLanguage(selectedLanguage)
        }

        // The container is tagged with the screen name.
        binding.adContainerBottom.tag = getScreenName()

        // Type 2 shows a large native ad, 3 a collapsible banner, and 4 and 5 a native ad through
        // an ad host. Any other value shows no ad.
        when (getAdType()) {
            2 -> {
                var nativeAdConfig = ViewFinder.largeNativeConfig
                if (nativeAdConfig == null) {
                    nativeAdConfig = NativeAdConfig(
                        AdType.LARGE, null, null, null, null, null, false, -1, 1, null, false, 0, null, null,
                        AdPosition.LEFT, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null
                    )
                }

                // Start-language screens use the "start-language" loader and always log an
                // impression. Other screens use the native manager and log nothing here.
                if (getConfig().isStartLanguage) {
                    AdManager.getInstance().getNativeLoader("start-language")
                        .show(binding.adContainerBottom, nativeAdConfig)

                    AdEventTracker.addEvent(
                        AdImpressionEvent(
                            c_2.d(nativeAdConfig.type),
                            binding.adContainerBottom.id
                        ), getScreenName()
                    )
                } else {
                    AdManager.getInstance().getNativeManager()
                        .show(this, this, binding.adContainerBottom, nativeAdConfig)
                }
            }

            3 -> {
                AdManager.getInstance().getCollapsibleBannerManager().show(
                    this,
                    binding.adContainerBottom,
                    "start-language",
                    getConfig().customCollapsibleId
                )

                // The collapse ratio comes from remote config with a default of 0.3 and is clamped
                // to at least 0, so a negative remote value becomes 0.
                AdEventTracker.addEvent(
                    AdCollapseEvent(
                        ConfigManager.getInstance()
                            .getFloat(
                                "ads_check_collapse_banner_ratio",
                                0.3f
                            )
                            .coerceAtLeast(0f),
                        binding.adContainerBottom.id
                    ), getScreenName()
                )
            }

            4, 5 -> {

                var nativeAdConfig = ViewFinder.nativeConfig
                if (nativeAdConfig == null) {
                    nativeAdConfig = NativeAdConfig(
                        AdType.COLLAPSIBLE, null, null, null, null, null, false, -1, 1, null, false, 0, null, null,
                        AdPosition.LEFT, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null
                    )
                }

                // Both branches return showInFragment's result, and the impression below is logged
                // only when that result is true.
                val success = if (getConfig().isStartLanguage) {
                    val adHost = AdManager.getInstance().let {
                        // When ads are disabled, or no host is registered under "start-language",
                        // a fresh DefaultNativeAdHost is used.
                        if (it.adState.isDisabled()) DefaultNativeAdHost() else it.nativeHosts.getOrDefault(
                            "start-language",
                            DefaultNativeAdHost()
                        )
                    }

                    // The ad is made visible only for type 4, so type 5 uses the same host path
                    // with visibility false.
                    adHost.setAdVisible(getAdType() == 4)
                    adHost.showInFragment(
                        this,
                        binding.adContainerBottom,
                        this,
                        nativeAdConfig
                    )

                } else {
                    val adHost = AdManager.getInstance().getDefaultNativeHost()
                    adHost.setAdVisible(getAdType() == 4)
                    adHost.showInFragment(
                        this,
                        binding.adContainerBottom,
                        this,
                        nativeAdConfig
                    )
                }

                if (success) {
                    AdEventTracker.addEvent(
                        AdImpressionEvent(
                            c_2.d(nativeAdConfig.type),
                            binding.adContainerBottom.id
                        ),
                        getScreenName()
                    )
                }
            }
        }

        // After a second-language pick, back hides the loading view and closes only this activity.
        // Otherwise finishAffinity also closes the activities below it that share this task
        // affinity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (secondLanguageSelected) {
                    binding.loadingView.visibility = View.GONE
                    finish()
                } else {
                    finishAffinity()
                }
            }
        })
    }

    /**
     * Satisfies ContextProvider by returning the activity itself.
     */
    final override fun getContext(): Context {
        return this
    }

    /** Ads of this screen report its screen name. */
    override fun getPlacement(): String = getScreenName()

    override fun onDestroy() {
        super.onDestroy()

        // Only type 3 created a collapsible banner in onCreate, so only that type destroys one.
        if (getAdType() == 3) {
            AdManager.getInstance().getCollapsibleBannerManager().destroy(binding.adContainerBottom)
        }
    }

    /**
     * Get ad type from [adTypeHolder].
     */
    fun getAdType(): Int {
        // The lazy value is cast to Number, and any other type throws ClassCastException.
        return (adTypeHolder as Number).toInt()
    }

    /** The ad type and config under the property names the language callbacks read. */
    @get:JvmName("adTypeValue")
    val adType: Int get() = getAdType()

    /**
     * Both this property and adType above use JvmName because their default getters would
     * otherwise clash in JVM signature with getConfig() and getAdType().
     */
    @get:JvmName("configValue")
    val config: LanguageUiConfig get() = getConfig()

    /**
     * Get language configuration.
     */
    fun getConfig(): LanguageUiConfig {
        // configHolder is lazy, so provideConfig runs once, on first access.
        return configHolder
    }

    /**
     * Provide the UI config for language screen.
     */
    abstract fun provideConfig(): LanguageUiConfig

    /**
     * Apply the selected language.
     *
     * @param replaceBySecond Whether the change is reported to the caller and applied to the application locale.
     * @param selectedLanguage The selected language item.
     */
    fun applyLanguage(replaceBySecond: Boolean, selectedLanguage: LanguageItem) {
        // The result is set to RESULT_OK with "extra_language_changed" before any finish. The
        // locale is built from the item's language and country, and is applied only when the
        // application is a LocaleApplication.
        if (replaceBySecond) {
            Intent().apply { putExtra("extra_language_changed", true) }.also {
                setResult(RESULT_OK, it)
            }
            val app = this.application
            if (app is LocaleApplication) {
                val newLocale =
                    Locale(selectedLanguage.language, selectedLanguage.country)
                if (app is LocaleApplication) {
                    app.setLocale(newLocale)
                }
            }
        }

        // Start-language screens have three exits, picked by remote flags and applyLanguageStyle.
        // All other screens go through the interstitial path at the bottom.
        if (getConfig().isStartLanguage) {
            if (!ConfigManager.getInstance().getBoolean("disable_start_page_native")) {
                // showAds is true only when no second language was selected and the
                // "start-language-second" loader reports loaded. For example, a
                // secondLanguageSelected of false with a loaded loader gives true, and either
                // condition failing gives false.
                val showAds =
                    !(secondLanguageSelected || !AdManager.getInstance()
                        .getNativeLoader("start-language-second").isLoaded())
                when (applyLanguageStyle) {
                    2L -> {
                        // The config is stored in PendingLanguageHolder because the Intent carries
                        // only the showAds flag. It must be stored before ApplyLanguageActivity
                        // starts.
                        PendingLanguageHolder.config = getConfig()
                        Intent(this@BaseLanguageActivity, ApplyLanguageActivity::class.java).also {
                            it.putExtra(
                                "extra_replace_by_second_language",
                                showAds
                            )
                            startActivity(it)
                            finish()
                        }

                    }

                    1L -> {
                        // lifecycleScope ties the coroutine to this activity. Without ads it
                        // finishes at once, and otherwise it finishes only when loadAndShowAd
                        // calls back.
                        lifecycleScope.launch {
                            if (!showAds) {
                                finish()
                                return@launch
                            }

                            LanguageViewUtils.loadAndShowAd(this@BaseLanguageActivity) {
                                finish()
                            }
                        }
                    }

                    else -> {
                        // The loading view blocks taps through its empty listener while the
                        // LanguageLoader, built with 5000L as its second argument, runs and
                        // reports to LanguageReplaceCallback.
                        binding.loadingView.setVisibility(View.VISIBLE)

                        val adsLoader = LanguageLoader(
                            LanguageViewUtils.getStartPages(showAds),
                            5000L
                        )

                        adsLoader.start(LanguageReplaceCallback(this, showAds))
                    }
                }

            } else {
                // With start-page natives disabled, targetIntent opens only if it is set, and the
                // screen finishes either way.
                getConfig().targetIntent?.let {
                    startActivity(it)
                }
                finish()
            }
        } else {
            val interLoadManager = AdManager.getInstance().getInterLoadManager()
            // finish is not called directly. It runs inside the trailing lambda handed to c_2.k
            // along with the interstitial load manager and the screen name.
            c_2.k(
                interLoadManager,
                this,
                getScreenName(),
                ""
            ) {
                finish()
            }
        }
    }
}
