package app.onboarding.config

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.ads4.LanguageItem

/**
 * onePadding and oneRadius take -1 to mean "use resource default". Read them through
 * getOnePadding/getOneRadius rather than the raw fields.
 */
data class LanguageUiConfig(
    val languageItems: List<LanguageItem>,
    val targetIntent: Intent?,
    val isStartLanguage: Boolean,
    val itemConfig: SelectableUiConfig?,
    val buttonConfig: SelectableUiConfig,
    val titleConfig: TextStyle,
    val onePadding: Int,
    val oneRadius: Float,
    @get:ColorRes val backgroundColorRes: Int? = R.color.background,
    val title: String? = null,
    val buttonText: String? = null,
    val useHalfPaddingAds: Boolean = true,
    val languageListConfig: LanguageListConfig? = null,
    val showDoneButtonTop: Boolean = false,
    val showBackButton: Boolean = false,

    val showInterWhenSaveSettings: Boolean = true,
    val applyLanguageTextConfig: ApplyLanguageTextConfig? = null,
    val customCollapsibleId: String,
    val showInterWhenBackSettings: Boolean = false,
    val customBackButtonRes: Int? = null,
    val trackingClickItems: Boolean = true,
    val doneButtonTrackingName: String,
    val innerItemPadding: Int? = null,
    val doneButtonInnerPadding: Int? = null,
    val doneButtonRadius: Int? = null
) {
    /** The start-language screen's form (LanguageActivity): other values keep their defaults. */
    constructor(
        languageItems: List<LanguageItem>, targetIntent: Intent?, isStartLanguage: Boolean,
        itemConfig: SelectableUiConfig?, buttonConfig: SelectableUiConfig, titleConfig: TextStyle,
        onePadding: Int, oneRadius: Float, title: String?, buttonText: String?,
        customCollapsibleId: String, doneButtonTrackingName: String,
    ) : this(
        languageItems, targetIntent, isStartLanguage, itemConfig, buttonConfig, titleConfig, onePadding,
        oneRadius, R.color.background, title, buttonText,
        customCollapsibleId = customCollapsibleId, doneButtonTrackingName = doneButtonTrackingName,
    )

    /** The screen to open after the language is chosen, under the name the callbacks read. */
    val intent: Intent? get() = targetIntent

    /** The screen's content padding (the insets handler's margins): the one padding. */
    fun getContentPadding(context: Context): Int = getOnePadding(context)

    /** The header text style under the name the insets handler reads (the title's style). */
    val headerStyle: TextStyle get() = titleConfig

    /**
     * Only -1 selects R.dimen.language_default_padding. Any other value, including 0, is returned
     * unchanged.
     */
    fun getOnePadding(context: Context): Int {
        return if (onePadding == -1) {
            context.resources.getDimensionPixelSize(R.dimen.language_default_padding)
        } else {
            onePadding
        }
    }

    /**
     * The -1f sentinel must match exactly. The default is read as whole pixels, so a fractional
     * dimen is rounded before converting to Float.
     */
    fun getOneRadius(context: Context): Float {
        return if (oneRadius == -1f) {
            context.resources.getDimensionPixelSize(R.dimen.language_default_radius).toFloat()
        } else {
            oneRadius
        }
    }

    companion object {
        /**
         * settings: the copy call in its compiled (Java) form, as SettingLanguageActivity makes it:
         * a set bit of [mask] keeps that field (bit 1 the target screen, bit 2 the start-language flag); a
         * null flag keeps it too (the settings picker runs the start picker's flow toward its new target).
         */
        @JvmStatic
        fun copy(config: LanguageUiConfig, targetIntent: Intent?, isStartLanguage: Boolean?, mask: Int) = config.copy(
            targetIntent = if (mask and 2 != 0) config.targetIntent else targetIntent,
            isStartLanguage = if (mask and 4 != 0 || isStartLanguage == null) config.isStartLanguage else isStartLanguage,
        )
    }
}
