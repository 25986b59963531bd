/*
 * Ties a fragment screen into the ad system under its adKey. On first creation it records that the
 * screen opened and starts loadAds, and on each resume it reports the screen to the screen
 * tracker. showAdView fills a container with a banner or native ad after remote-config checks. The
 * PendingAdItem overrides supply the lifecycle owners and a one-second throttle that
 * markActionTime arms and isIntervalElapsed reads. Launching an activity of another package tells
 * the resume ad manager to skip its next show.
 */
package ads2

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.core.di.AdsHelper
import com.hk.draberex.ads.provider.base.BaseAdsActivity
import views.ViewFinder
import app.manager.AdManager
import app.manager.ConfigManager
import adconfig.AdPosition
import adconfig.AdType
import adconfig.NativeAdConfig
import util.AdTypeConverter
import tracking.AdEventTracker
import tracking.ViewRecord
import java.util.Locale
import app.ads2.PendingAdItem

abstract class BaseAdsFragment : Fragment(), PendingAdItem {
    /**
     * Epoch millis of the last markActionTime call; it stays 0 until then, so the first
     * isIntervalElapsed check passes.
     */
    var lastActionTime: Long = 0

    final override fun isIntervalElapsed(): Boolean {
        val l = System.currentTimeMillis() - lastActionTime
        // True unless 0 to 1000 ms have passed. Marked at 5000 and checked at 5800 gives 800, so
        // false; checked at 6200 gives 1200, so true. A negative gap from a clock set back also
        // counts as elapsed.
        return l !in 0..1000L
    }

    final override fun getLifecycleOwner(): LifecycleOwner {
        // requireActivity throws if the fragment is not attached; subclasses opt into the
        // fragment's own lifecycle through usesFragmentOwner.
        return if (usesFragmentOwner()) this else requireActivity()
    }

    final override fun markActionTime() { lastActionTime = System.currentTimeMillis() }

    /**
     * viewLifecycleOwner throws while the fragment has no view, so callers must run between view
     * creation and destruction.
     */
    final override fun lifecycleOwner(): LifecycleOwner { return viewLifecycleOwner }

    final override fun clearAds() {}

    open fun usesFragmentOwner(): Boolean {
        return false
    }

    fun showAdView(container: FrameLayout, type: Int, config: NativeAdConfig? = null) {
        // Either of two remote flags vetoes the ad: the global one, or a per-type, per-screen key.
        // For example, type 3 on adKey home reads base_ads_disable_native_small_home. A type
        // outside 1 to 7 throws NullPointerException while this key is built.
        if (!ConfigManager.getInstance().getBoolean("base_ads_disable_all_view_ads") && !ConfigManager.getInstance()
                .getBoolean(
                    "base_ads_disable_${
                        when (type) {
                            1 -> "BANNER"
                            2 -> "BANNER_COLLAPSE"
                            3 -> "NATIVE_SMALL"
                            4 -> "NATIVE_MEDIUM"
                            5 -> "NATIVE_LARGE"
                            6 -> "NATIVE_COLLAPSE"
                            7 -> "NATIVE_COLLAPSE_SMALL"
                            else -> throw NullPointerException()
                        }.lowercase(
                            Locale.ROOT
                        )
                    }_${adKey()}"
                )
        ) {
            container.tag = adKey()
            when (AdTypeConverter.ordinal(type)) {
                // With either flag on, the banner loads only if AdEventTracker.shouldShow accepts
                // a record of the banner ratio and container id for this screen; otherwise it
                // loads unconditionally.
                0 -> if (ConfigManager.getInstance().getBoolean("banner_ads_check_record_to_show")
                    || ConfigManager.getInstance().getBoolean("auto_ads_force_enable")
                ) {
                    if (AdEventTracker.shouldShow(
                            ViewRecord(
                                app.ads4.AdsUtils.bannerRatio(),
                                container.id
                            ), adKey()
                        )
                    ) AdsHelper.loadNativeAd(
                        this@BaseAdsFragment,
                        container,
                        false
                    )
                } else {
                    AdsHelper.loadNativeAd(this@BaseAdsFragment, container, false)
                }

                1 -> if (ConfigManager.getInstance().getBoolean("banner_ads_check_record_to_show") || ConfigManager.getInstance()
                        .getBoolean("auto_ads_force_enable")
                ) {
                    // Tries the collapsible form (true) first, with the configured ratio
                    // defaulting to 0.3 and negatives clamped to 0. If refused, it falls back to
                    // the plain form checked with bannerRatio; if both refuse, nothing loads.
                    if (AdEventTracker.shouldShow(
                            ViewRecord(
                                maxOf(
                                    ConfigManager.getInstance()
                                        .getFloat("ads_check_collapse_banner_ratio", 0.3f),
                                    0f
                                ), container.id
                            ), adKey()
                        )
                    ) AdsHelper.loadNativeAd(
                        this@BaseAdsFragment,
                        container,
                        true
                    ) else if (AdEventTracker.shouldShow(
                            ViewRecord(
                                app.ads4.AdsUtils.bannerRatio(),
                                container.id
                            ), adKey()
                        )
                    ) AdsHelper.loadNativeAd(
                        this@BaseAdsFragment,
                        container,
                        false
                    )
                } else {
                    AdsHelper.loadNativeAd(this@BaseAdsFragment, container, true)
                }

                2 -> {
                    // Config precedence is the argument, then ViewFinder's shared small config,
                    // then a default SMALL config at LEFT; branches 3 to 6 use the same order.
                    val c = config ?: ViewFinder.smallConfig ?: NativeAdConfig(
                        AdType.SMALL, null, null, null, null, null, false, -1, 1, null, false, 0,
                        null, null, AdPosition.LEFT, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null
                    )
                    AdsHelper.showNativeAdWithConfig(this@BaseAdsFragment, container, c)
                }

                3 -> {
                    val c = config ?: ViewFinder.mediumConfig ?: NativeAdConfig(
                        AdType.MEDIUM_NO_MEDIA, null, null, null, null, null, false, -1, 1, null, false, 0,
                        null, null, AdPosition.LEFT, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null
                    )
                    AdsHelper.showNativeAdWithConfig(this@BaseAdsFragment, container, c)
                }

                4 -> {
                    val c = config ?: ViewFinder.largeConfig ?: NativeAdConfig(
                        AdType.LARGE, null, null, null, null, null, false, -1, 1, null, false, 0,
                        null, null, AdPosition.LEFT, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null
                    )
                    AdsHelper.showNativeAdWithConfig(this@BaseAdsFragment, container, c)
                }

                5 -> {
                    val c = config ?: ViewFinder.collapsibleConfig ?: NativeAdConfig(
                        AdType.COLLAPSIBLE, null, null, null, null, null, false, -1, 1, null, false, 0,
                        null, null, AdPosition.LEFT, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null
                    )
                    AdsHelper.showNativeAdWithConfig(this@BaseAdsFragment, container, c)
                }

                6 -> {
                    val c = config ?: ViewFinder.collapsibleConfig ?: NativeAdConfig(
                        AdType.COLLAPSIBLE, null, null, null, null, null, false, -1, 1, null, false, 0,
                        null, null, AdPosition.LEFT, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null
                    )
                    // Same config as the collapsible one, but starting collapsed.
                    val builder = c.newBuilder()
                    builder.adType = AdType.COLLAPSIBLE_COLLAPSED
                    AdsHelper.showNativeAdWithConfig(
                        this@BaseAdsFragment,
                        container,
                        builder.build()
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so a recreate with saved state neither tracks the opening
        // again nor reruns loadAds.
        if (savedInstanceState == null) {
            // When sameScreenKey accepts the empty string and this adKey, the tracker's last
            // screen is cleared.
            if (app.ads4.AdsUtils.sameScreenKey("", adKey())) AdManager.getInstance().getScreenTracker().setLastScreen(null)

            // The parent key is the host activity's adKey, or empty when the host is not a
            // BaseAdsActivity.
            AdEventTracker.onScreenOpened(
                adKey(),
                (activity as? BaseAdsActivity)?.adKey() ?: ""
            )

            loadAds()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, unlike the one-time tracking
        // in onCreate.
        AdManager.getInstance().getScreenTracker().onScreenResumed(adKey())
    }

    final override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        ViewFinder.log("BaseAdsFragment",
            "startActivity: ${intent.component?.packageName}"
        )
        // Checked after the launch. An implicit intent has no component, so its null package
        // differs from this app's and skips the next resume ad; an explicit intent to this app
        // does not.
        if (intent.component?.packageName != context?.packageName) {
            AdManager.getInstance().getResumeAdManager().skipNextShow()
        }
    }
}
