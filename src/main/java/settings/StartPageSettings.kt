package settings

import app.onboarding.config.LanguageUiConfig
import app.state.PendingLanguageHolder

/** The onboarding screens' settings as the apply-language screen reads them. */
object StartPageSettings {
    /** The language screen's config, handed over by the language screen (null when none). */
    @JvmStatic
    val languageConfig: LanguageUiConfig? get() = PendingLanguageHolder.config
}
