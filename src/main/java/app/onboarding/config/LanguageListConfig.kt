package app.onboarding.config

/** Extra look of the language list (LanguageUiConfig.languageListConfig); no screen sets one. */
class LanguageListConfig

/** Texts of the "applying language" view (LanguageUiConfig.applyLanguageTextConfig); no screen sets one. */
class ApplyLanguageTextConfig
