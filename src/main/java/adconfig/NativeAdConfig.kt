package adconfig

import android.graphics.Typeface
import android.util.Size
import androidx.core.graphics.Insets
import nativemodel.NativeAdModel

/**
 * How a native ad slot looks and behaves: template type, colours, stroke, corner radius, what
 * the slot does without an ad (visibilityMode 1 gone, 2 invisible, 3 keep the placeholder, 4 show
 * the house ad), the AdChoices side, fonts, margins. Null colours leave the template's own.
 * The 30-argument constructor is the callers' positional form (type ... position ... 15 optional
 * values); the rest is set through [toBuilder].
 */
class NativeAdConfig @JvmOverloads constructor(
    type: AdType,
    @JvmField val backgroundColorRes: Int? = null,
    @JvmField val backgroundColor: Int? = null,
    @JvmField val textColorRes: Int? = null,
    @JvmField val textColor: Int? = null,
    @JvmField val shimmerColor: Int? = null,
    @JvmField val removeElevation: Boolean = false,
    @JvmField val cornerRadius: Int = -1,
    @JvmField val visibilityMode: Int = 1,
    @JvmField val strokeColor: Int? = null,
    @JvmField val hasStroke: Boolean = false,
    @JvmField val strokeWidth: Int = 0,
    @JvmField val strokeColorRes: Int? = null,
    @JvmField val secondaryColorRes: Int? = null,
    @JvmField val position: AdPosition = AdPosition.LEFT,
    @JvmField val secondaryColor: Int? = null,
    @JvmField val buttonColor: Int? = null,
    @JvmField val buttonColorRes: Int? = null,
    @JvmField val buttonCornerRadius: Int? = null,
    @JvmField val buttonTextColor: Int? = null,
    @JvmField val actionColorRes: Int? = null,
    @JvmField val downloadIconTint: Int? = null,
    @JvmField val ratingColor: Int? = null,
    @JvmField val ratingTextColorRes: Int? = null,
    @JvmField val typeface: Typeface? = null,
    @JvmField val accentTypeface: Typeface? = null,
    @JvmField val paddingScale: Float? = null,
    @JvmField val bottomSpacing: Size? = null,
    @JvmField val insets: Insets? = null,
    @JvmField val adUnitId: String? = null,
) {
    @JvmField
    val adType: AdType = type

    @JvmField
    var mediaMarginEnabled: Boolean = false

    @JvmField
    var horizontalMargin: Int = 0

    @JvmField
    var borderColorRes: Int? = null

    @JvmField
    var cardColorRes: Int? = null

    /** House ad shown in visibility mode 4 when remote config has none ("no_ads_model"). */
    @JvmField
    var defaultModel: NativeAdModel? = null

    /** Media orientation the slot asks a load for (ALL: any). */
    @JvmField
    var orientation: AdOrientation = AdOrientation.ALL

    val type: AdType get() = adType

    // The same values under the names the Kotlin callers read.
    val ctaColor: Int? get() = buttonColor
    val ctaColorRes: Int? get() = buttonColorRes
    val ctaCornerRadius: Int? get() = buttonCornerRadius
    val failureMode: Int get() = visibilityMode
    val variant: Int get() = visibilityMode
    /** The list's native rows: 1 (gone without an ad) also drops the row's margins. */
    val layoutMode: Int get() = visibilityMode

    /** The ad unit ids an in-screen native uses (one id; null/empty: the loader's own). */
    val adUnitIds: String? get() = adUnitId

    /** Font of headline, body and button (set: NativeHelper styles those texts with it). */
    val bodyText: Typeface? get() = typeface

    /** Font of the title texts. */
    val headlineText: Typeface? get() = accentTypeface

    fun toBuilder(): Builder = Builder(this)

    fun newBuilder(): Builder = toBuilder()

    class Builder(from: NativeAdConfig) {
        var type: AdType = from.adType
        var adType: AdType
            get() = type
            set(value) { type = value }
        var backgroundColorRes = from.backgroundColorRes
        var backgroundColor = from.backgroundColor
        var textColorRes = from.textColorRes
        var textColor = from.textColor
        var shimmerColor = from.shimmerColor
        var removeElevation = from.removeElevation
        var cornerRadius = from.cornerRadius
        var visibilityMode = from.visibilityMode
        var strokeColor = from.strokeColor
        var hasStroke = from.hasStroke
        var strokeWidth = from.strokeWidth
        var strokeColorRes = from.strokeColorRes
        var secondaryColorRes = from.secondaryColorRes
        var position = from.position
        var secondaryColor = from.secondaryColor
        var buttonColor = from.buttonColor
        var buttonColorRes = from.buttonColorRes
        var buttonCornerRadius = from.buttonCornerRadius
        var buttonTextColor = from.buttonTextColor
        var actionColorRes = from.actionColorRes
        var downloadIconTint = from.downloadIconTint
        var ratingColor = from.ratingColor
        var ratingTextColorRes = from.ratingTextColorRes
        var typeface = from.typeface
        var accentTypeface = from.accentTypeface
        var paddingScale = from.paddingScale
        var bottomSpacing = from.bottomSpacing
        var insets = from.insets
        var adUnitId = from.adUnitId
        var mediaMarginEnabled = from.mediaMarginEnabled
        var horizontalMargin = from.horizontalMargin
        var borderColorRes = from.borderColorRes
        var cardColorRes = from.cardColorRes
        var defaultModel = from.defaultModel
        var orientation = from.orientation

        fun build(): NativeAdConfig = NativeAdConfig(
            type, backgroundColorRes, backgroundColor, textColorRes, textColor, shimmerColor,
            removeElevation, cornerRadius, visibilityMode, strokeColor, hasStroke, strokeWidth,
            strokeColorRes, secondaryColorRes, position, secondaryColor, buttonColor, buttonColorRes,
            buttonCornerRadius, buttonTextColor, actionColorRes, downloadIconTint, ratingColor,
            ratingTextColorRes, typeface, accentTypeface, paddingScale, bottomSpacing, insets, adUnitId,
        ).also {
            it.mediaMarginEnabled = mediaMarginEnabled
            it.horizontalMargin = horizontalMargin
            it.borderColorRes = borderColorRes
            it.cardColorRes = cardColorRes
            it.defaultModel = defaultModel
            it.orientation = orientation
        }
    }
}
