package app.state

import app.ads4.LanguageItem
import app.onboarding.config.LanguageUiConfig

/** Hands the language screen's config (and its items) to ApplyLanguageActivity. */
object PendingLanguageHolder {
    @JvmStatic
    var config: LanguageUiConfig? = null

    @JvmStatic
    var pending: LanguageItem? = null

    val languageItems: List<LanguageItem> get() = config?.languageItems.orEmpty()
}
