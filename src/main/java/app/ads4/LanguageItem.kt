package app.ads4

data class LanguageItem(
    val language: String = "",
    val country: String = "",
    val iconRes: Int = 0,
    val content: String = ""
) {
    /** Java callers (LanguageActivity) pass the default-argument mask of content. */
    constructor(language: String, country: String, iconRes: Int, defaultsMask: Int) : this(language, country, iconRes)

    /** The language code (the ordering of language lists reads it under this name). */
    val code: String get() = language

    // The settings language list (LanguageFragment, SettingsListAdapter) reads these names.
    val languageCode: String get() = language
    val countryCode: String get() = country
    val flagRes: Int get() = iconRes

    /** Whether the row is the saved language (not part of equality). */
    var isSelected: Boolean = false

    /**
     * iconRes plays no part in equality or hashCode, so items that differ only by icon are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LanguageItem) {
            if (language == other.language && country == other.country && content == other.content) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return content.hashCode() * 1000000 + language.hashCode() * 1000 + country.hashCode()
    }
}
