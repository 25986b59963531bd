package app.state

import app.ads4.LanguageItem
import app.onboarding.config.LanguageUiConfig

/** Hands the language screen's config (and its items) to ApplyLanguageActivity. */
object PendingLanguageHolder {
    @JvmStatic
    var config: LanguageUiConfig? = null

    /** The same config under the name ApplyLanguageJob reads and clears. */
    @JvmStatic
    var pending: LanguageUiConfig?
        get() = config
        set(value) { config = value }

    val languageItems: List<LanguageItem> get() = config?.languageItems.orEmpty()
}
