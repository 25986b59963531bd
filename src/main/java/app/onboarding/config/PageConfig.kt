package app.onboarding.config

import android.content.Intent
import onboarding.Insets
import onboarding.Spacing

/**
 * The start pages' configuration (BaseStartPageActivity). pages holds the page models, with
 * PageTypeMarker where the full-screen native page goes. -1 in horizontalMargin/adMargin keeps the
 * layout's value, -1f in buttonRadius the default radius.
 */
data class PageConfig @JvmOverloads constructor(
    val pages: List<Any>,
    val nextIntent: Intent?,
    val bgColor1: Int?,
    val titleStyle: TextStyle?,
    val descriptionStyle: TextStyle?,
    val buttonUi: SelectableUiConfig?,
    val dotsConfig: Spacing?,
    val horizontalMargin: Int,
    val buttonRadius: Float,
    val pageTransformerType: Int,
    val trackPageImpressions: Boolean,
    val startText: String,
    val nextText: String,
    val doneText: String,
    val trackingEnabled: Boolean,
    val adMargin: Int,
    val useDefaultAdMargin: Boolean,
    val darkAnim: Int?,
    val lightAnim: Int?,
    val text: String,
    val nextButtonPadding: Insets?,
    val eventTracking: StartPageEventTrackingConfig,
    val maxDelay: Long,
    val showInterstitial: Boolean = true,
    val skipFinishMark: Boolean = false,
) {
    val pageTransformer: PageTransformerType
        get() = PageTransformerType.values().getOrElse(pageTransformerType) { PageTransformerType.NONE }
    val backgroundColorRes: Int? get() = bgColor1
    val textStyle: TextStyle? get() = titleStyle
    val analyticsConfig: StartPageEventTrackingConfig get() = eventTracking

    /** The title over the pages (title mode 1): the config's text; no gradient, icon or badge. */
    val titleText: String get() = text
    val titleGradient: Int? get() = null
    val titleIcon: Int? get() = null
    val badgeIcon: Int? get() = null
}

/** The pager's page animation: none, or one of StartPageTransformer's two kinds. */
enum class PageTransformerType { NONE, DEPTH, ZOOM }

/** The prefix of the page impression events ("<prefix><page>_imp"). */
val StartPageEventTrackingConfig.eventPrefix: String get() = eventScreenPrefix

/** Names the start page reads for the two button states and their parts. */
val SelectableUiConfig.normalState: ButtonUiConfig get() = normalConfig
val SelectableUiConfig.selectedState: ButtonUiConfig? get() = selectedConfig
val ButtonUiConfig.textStyle: TextStyle get() = text

