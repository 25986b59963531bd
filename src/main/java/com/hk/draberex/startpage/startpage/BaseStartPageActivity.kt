/*
 * An abstract screen that pages through content described by a subclass-built PageConfig, with a
 * next button, skip button, indicator, swipe hint and two native ad frames around a ViewPager.
 * onCreate reads remote flags, styles the system bars from the config background, sizes margins
 * and ad frames, wires the page-change, click, insets and back handlers, then shows and preloads
 * ad slots. updatePageUi re-derives all position-dependent UI: ad frame visibility and
 * impressions, button text, and pager layout on ad versus normal pages. proceedToNext is the exit
 * path, preloading slots before starting the configured next screen and finishing. getResources
 * applies the locale captured in onCreate to every later resource lookup.
 */
package com.hk.draberex.startpage.startpage

import adconfig.AdType
import app.analytics.AnalyticsEventBuilder
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.callbacks.BackPressHandler
import app.callbacks.ClickDismissListener
import app.callbacks.DispatchingCallback
import app.callbacks.SwitchRunnable
import colors.addTransparent
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.onboarding.config.PageConfig
import databinding.ActivityStartPageBinding
import java.util.Locale
import kotlin.math.max
import app.startpage.PageChangeCallback
import app.startpage.StartPageClickListener
import app.manager.AdManager
import app.manager.ConfigManager
import app.pages.PageTypeMarker
import screen.ContextProvider
import shared.SharedAdsConfig
import shared.logDebug
import tracking.AdEventTracker
import tracking.AdImpressionEvent
import transformer.StartPageTransformer
import ui.applyBackgroundStyle
import ui.applyTextStyle
import ui.isDarkColor
import util.toPx
import app.onboarding.config.eventPrefix
import app.onboarding.config.normalState
import app.onboarding.config.selectedState
import app.onboarding.config.textStyle
import shared.heightMode

abstract class BaseStartPageActivity : AppCompatActivity(), ContextProvider {
    /**
     * Lazy, so createPageConfig runs once, on first access in onCreate after the subclass is fully
     * constructed; every later read returns that same instance.
     */
    private val pageConfigLazy = lazy { createPageConfig() }
    val pageConfig: PageConfig
        get() {
            return pageConfigLazy.value
        }
    /**
     * Set in onCreate to the larger of half the horizontal margin and 8 dp, e.g. a 48 px margin at
     * density 2 gives max(24, 16) = 24; updatePageUi reuses it to restore the pager's bottom
     * margin on normal pages.
     */
    private var bottomMarginPx: Int = 0
    /**
     * Overwritten in onCreate from the remote long "load_action_page_style", falling back to 0.
     */
    var loadActionPageStyle = DEFAULT_FLAG.toLong()
    private var showSkipButton = false
    lateinit var binding: ActivityStartPageBinding
    final override fun getContext(): Context = this

    /** Ads of this screen report its screen name. */
    override fun getPlacement(): String = getScreenName()
    /**
     * Stays null until onCreate, so resource lookups before then return the unmodified resources.
     */
    private var locale: Locale? = null
    /**
     * When a locale is set and the first configured locale differs, the shared configuration is
     * changed in place, so later lookups resolve in that locale; an empty locale list is left
     * untouched. Once updated, the first locale matches and later calls skip the update.
     */
    final override fun getResources(): Resources {
        val resources = super.getResources()
        val targetLocale = locale ?: return resources
        val locales = resources.configuration.locales
        if (!locales.isEmpty && locales[0] != targetLocale) {
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            configuration.setLocale(targetLocale)
            resources.updateConfiguration(configuration, displayMetrics)
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before inflation and every getString below, so the layout and button texts
        // already resolve through the locale override in getResources.
        locale = com.facebook.appevents.i_2.x(this)
        logDebug("BaseStartPageActivity", "updated language")
        loadActionPageStyle = ConfigManager.getInstance().getLong("load_action_page_style", 0L)
        showSkipButton = ConfigManager.getInstance().getBoolean("start_page_show_skip_button")
        with(ActivityStartPageBinding.inflate(layoutInflater)) {
            // Assigned first because onDestroy and updatePageUi read binding directly.
            binding = this
            // Only used when the config has no bgColor1.
            val defaultScrim = Color.WHITE.addTransparent(25)
            pageConfig.bgColor1?.let {
                val backgroundColor = getColor(it)
                val isDarkBackground = backgroundColor.isDarkColor()
                var scrimToUse = Color.TRANSPARENT
                // The navigation bar stays fully transparent unless the start-page ad is
                // collapsible and its background equals the page background; then a translucent
                // scrim contrasting with the page is used.
                if (getStartPageAdType() == AdType.COLLAPSIBLE) {
                    val adBackgroundColor = SharedAdsConfig.nativeCollapsibleConfig.backgroundColor?.let { color ->
                        getColor(color)
                    }
                    // Keep the navigation bar distinguishable from a collapsible ad of the same color
                    if (adBackgroundColor != null && adBackgroundColor == backgroundColor) {
                        scrimToUse = if (isDarkBackground) {
                            Color.WHITE.addTransparent(25)
                        } else {
                            Color.BLACK.addTransparent(25)
                        }
                    }
                }
                // A dark page background gets SystemBarStyle.dark, which draws light bar icons; a
                // light one gets dark icons.
                enableEdgeToEdge(
                    statusBarStyle = if (isDarkBackground) {
                        SystemBarStyle.dark(Color.TRANSPARENT)
                    } else {
                        SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                    },
                    navigationBarStyle = if (isDarkBackground) {
                        SystemBarStyle.dark(scrimToUse)
                    } else {
                        SystemBarStyle.light(scrimToUse, Color.TRANSPARENT)
                    }
                )
                root.setBackgroundColor(backgroundColor)
            } ?: run {
                // Without a config color, the system chooses the bar style from the current night
                // mode.
                enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(defaultScrim, defaultScrim))
            }
            setContentView(root)
            // bottomMarginPx is computed here even when horizontalMargin is -1, because
            // updatePageUi applies it to the pager on every normal page.
            bottomMarginPx = max((pageConfig.horizontalMargin / 2), 8.toPx(this@BaseStartPageActivity))
            ViewCompat.setOnApplyWindowInsetsListener(root, DispatchingCallback(this@BaseStartPageActivity, 1))
            pageConfig.nextButtonPadding?.let {
                nextBtn.setPadding(it.left, it.top, it.right, it.bottom)
            }
            // -1 keeps the layout's own indicator and button margins.
            if (pageConfig.horizontalMargin != -1) {
                this.indicator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = pageConfig.horizontalMargin
                }
                nextBtn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = pageConfig.horizontalMargin
                    bottomMargin = this@BaseStartPageActivity.bottomMarginPx
                }
                viewPager.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = this@BaseStartPageActivity.bottomMarginPx
                }
            }
            viewPager.registerOnPageChangeCallback(pageChangeListener)
            // Any ordinal other than 1 or 2 keeps the pager's default page transition.
            when (pageConfig.pageTransformer.ordinal) {
                1 -> viewPager.setPageTransformer(StartPageTransformer(7))
                2 -> viewPager.setPageTransformer(StartPageTransformer(8))
            }
            // Keeps one neighbouring page on each side created, so swiping does not rebuild it.
            viewPager.offscreenPageLimit = 1
            nextBtn.setOnClickListener(StartPageClickListener(this@BaseStartPageActivity, 0))
            skipButton.setOnClickListener(StartPageClickListener(this@BaseStartPageActivity, 1))
            loadingView.setOnClickListener(ClickDismissListener(1))
            this.loadingActionPage.root.setOnClickListener(ClickDismissListener(1))
            // With this remote flag set, no slot is shown and both frames keep their layout
            // heights.
            if (!ConfigManager.getInstance().getBoolean("disable_start_page_native")) {
                if (SharedAdsConfig.nativeStartPageConfig.heightMode == 2) {
                    val screenHeight = resources.displayMetrics.heightPixels
                    // Multiplied before dividing so integer math keeps precision, e.g. a 2400 px
                    // screen gives 720 px per frame.
                    val fullHeight = (screenHeight) * 3 / 10
                    adFrameFirst.updateLayoutParams {
                        height = fullHeight
                    }
                    adFrameSecond.updateLayoutParams {
                        height = fullHeight
                    }
                } else {
                    adFrameFirst.updateLayoutParams {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    adFrameSecond.updateLayoutParams {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                // With this extra, the first frame shows the "start-language-second" slot instead
                // of "start-page"; the load of that slot at the end of onCreate is then skipped.
                if (intent.getBooleanExtra("extra_replace_by_second_language", false)) {
                    AdManager.getInstance().getSlot("start-language-second")
                        .show(adFrameFirst, SharedAdsConfig.nativeStartPageConfig)
                } else {
                    AdManager.getInstance().getSlot("start-page")
                        .show(adFrameFirst, SharedAdsConfig.nativeStartPageConfig)
                }
                AdManager.getInstance().getSlot("start-page-second").apply {
                    show(adFrameSecond, SharedAdsConfig.nativeStartPageConfig)
                }
            }

            // The normal-state text and background are set once here; updatePageUi later reapplies
            // the background from the selected state on every page, with the same -1 radius
            // fallback to the default dimension.
            pageConfig.buttonUi?.normalState?.let { stateConfig ->
                nextBtn.applyTextStyle(stateConfig.textStyle)
                nextBtn.applyBackgroundStyle(
                    stateConfig.background,
                    pageConfig.buttonRadius.let { radius ->
                        if (radius == -1f) {
                            resources.getDimensionPixelSize(R.dimen.language_default_radius)
                                .toFloat()
                        } else {
                            radius
                        }
                    }
                )
            }
            // A fresh start renders position 0 at once; after recreation the work is posted to the
            // pager's queue, so it runs only after onCreate returns.
            if (savedInstanceState == null) {
                updatePageUi(viewPager.currentItem)
                // onStartPageReady fires only on a fresh start whose config does not track page
                // impressions.
                if (!pageConfig.trackPageImpressions) {
                    onStartPageReady()
                }
            } else {
                viewPager.post(SwitchRunnable(this@BaseStartPageActivity, 3))
            }
            onBackPressedDispatcher.addCallback(BackPressHandler(this@BaseStartPageActivity, 1))
            AdManager.getInstance().getSlot("start-language").load()
            if (!intent.getBooleanExtra("extra_replace_by_second_language", false)) {
                AdManager.getInstance().getSlot("start-language-second").load()
            }
        }

        // Runs after the binding block, once the content view is set.
        AdManager.getInstance().getAppOpenManager().attachActivity(this)
    }

    /**
     * Detaches the pager and indicator callbacks that reference this activity and clears the
     * indicator's pager link, so neither keeps this instance alive after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        val indicator = binding.indicator
        indicator.viewPager?.unregisterOnPageChangeCallback(indicator.pageChangeCallback)
        indicator.viewPager?.adapter?.unregisterAdapterDataObserver(indicator.dataObserver)
        indicator.viewPager = null
    }

    /**
     * A property initializer, so it exists from construction, before onCreate registers it, even
     * though it is declared further down.
     */
    private val pageChangeListener = PageChangeCallback(this)

    abstract fun createPageConfig(): PageConfig

    /** The config under the name the insets handler reads. */
    val config: PageConfig get() = pageConfig

    /** The ad frame's side margin when the config asks for the default one. */
    val defaultMargin: Int get() = bottomMarginPx

    /** 1 binds a title over the pages (remote start_page_title_mode); 0 none. */
    var titleMode = 0L

    /** Whether the skip button shows (remote start_page_show_skip_button). */
    val showSkip: Boolean get() = showSkipButton

    /** Called once the first page shows, when page impressions are not tracked; for subclasses. */
    open fun onStartPageReady() {}

    // Page number used in impression events: pages after the action page keep their index, the action page itself has none
    fun getNextPageIndex(position: Int): Int {
        // For pages [A, B, marker, C], positions 0, 1, 2, 3 map to 1, 2, -1, 3; with no marker
        // every position maps to position + 1.
        val adIndex = pageConfig.pages.indexOf(PageTypeMarker)
        return if (adIndex == -1 || position < adIndex) {
            position + 1
        } else if (position == adIndex) {
            -1
        } else {
            position
        }
    }

    /**
     * The first frame shows only on page 0 and the second only on the last, so a single-page
     * config shows both; the outer frame is gone only when neither shows. In the when below the
     * first match wins, so there only the first frame's impression is tracked.
     */
    fun updatePageUi(position: Int) {
        binding.adFrameFirst.isVisible = position == 0
        binding.adFrameSecond.isVisible = position == pageConfig.pages.size - 1
        binding.adFrame.isGone = binding.adFrameSecond.isVisible.not() && binding.adFrameFirst.isVisible.not()
        val isShowAdPage = PageTypeMarker == pageConfig.pages.getOrNull(position)
        // Each position has its own tracker key, so impressions are attributed to the page that
        // showed them.
        val cacheKey = "started_page_screen_${position}"
        AdEventTracker.setCurrentScreen(cacheKey, "")
        when {
            binding.adFrameFirst.isVisible -> {
                AdEventTracker.trackImpression(
                    AdImpressionEvent(
                        com.bumptech.glide.c_2.d(getStartPageAdType()), binding.adFrameFirst.id
                    ), cacheKey
                )
            }

            binding.adFrameSecond.isVisible -> {
                AdEventTracker.trackImpression(
                    AdImpressionEvent(
                        com.bumptech.glide.c_2.d(getStartPageAdType()), binding.adFrameSecond.id
                    ), cacheKey
                )
            }

            isShowAdPage -> {
                AdEventTracker.trackImpression(
                    AdImpressionEvent(1f, 1), cacheKey
                )
            }
        }

        // The swipe hint animates only on the page just before the marker page and is cancelled
        // everywhere else.
        if (PageTypeMarker == pageConfig.pages.getOrNull(position + 1)) {
            this@BaseStartPageActivity.binding.layoutAnim.isVisible = true
            binding.swipePage.playAnimation()
        } else {
            this@BaseStartPageActivity.binding.layoutAnim.isVisible = false
            binding.swipePage.cancelAnimation()
        }
        // On normal pages height 0 lets the constraints size the pager above the button row; on
        // the marker page the pager fills the parent with no margin. The button and indicator
        // become invisible rather than gone, so they keep their space.
        if (isShowAdPage.not()) {
            binding.nextBtn.isInvisible = false
            binding.indicator.isInvisible = false
            binding.viewPager.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = 0
                bottomMargin = bottomMarginPx
            }
            binding.skipButton.isVisible = false
            // Position 0 is checked first, so a single page shows the start text; an empty
            // configured text falls back to the string resource.
            binding.nextBtn.text = if (position == 0) {
                pageConfig.startText.takeIf { it.isNotEmpty() } ?: getString(R.string.get_started)
            } else if (position == pageConfig.pages.size - 1) {
                pageConfig.doneText.takeIf { it.isNotEmpty() } ?: getString(R.string.done)
            } else {
                pageConfig.nextText.takeIf { it.isNotEmpty() } ?: getString(R.string.next)
            }
        } else {
            binding.nextBtn.isInvisible = true
            binding.indicator.isInvisible = true
            binding.viewPager.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
                bottomMargin = 0
            }
            binding.skipButton.isVisible = showSkipButton
        }
        binding.checkboxPolicy.isVisible = false
        binding.nextBtn.applyBackgroundStyle(pageConfig.buttonUi?.selectedState?.background, pageConfig.buttonRadius.let { radius ->
            if (radius == -1f) {
                resources.getDimensionPixelSize(R.dimen.language_default_radius)
                    .toFloat()
            } else {
                radius
            }
        })
        // lastPage stops repeated calls for the same position from logging twice; e.g. a prefix
        // "start_" at position 0 logs "start_1_imp". The marker page is never logged.
        if (pageConfig.trackPageImpressions && isShowAdPage.not() && lastPage != position) {
            AnalyticsEventBuilder(2).apply {
                eventName = "${pageConfig.analyticsConfig.eventPrefix}${getNextPageIndex(position)}_imp"
            }.log(this)
            lastPage = position
        }
        // When skipFinishMark is false, the call below runs on every visit to the last page.
        if (pageConfig.skipFinishMark.not() && position == pageConfig.pages.size - 1) {
            com.facebook.appevents.i_2.w(this)
        }
    }

    /**
     * Reloads the three start-page slots before leaving; with no next intent the screen just
     * finishes.
     */
    fun proceedToNext() {
        AdManager.getInstance().getSlot("start-page").load()
        AdManager.getInstance().getSlot("start-page-second").load()
        AdManager.getInstance().getSlot("start-page-full").load()
        val nextIntent = pageConfig.nextIntent
        if (nextIntent != null) {
            this@BaseStartPageActivity.startActivity(nextIntent)
        }
        finish()
    }

    /**
     * Starts at -1 so the first page always logs; it is not saved across recreation, so the
     * current page can log again afterwards.
     */
    private var lastPage = -1

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * An alias of getStartPageAdType, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun nativeAdType(): AdType = getStartPageAdType()

        @JvmStatic
        fun getStartPageAdType(): AdType {
            return SharedAdsConfig.nativeStartPageConfig.type
        }
    }
}
