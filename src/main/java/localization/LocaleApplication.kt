package localization

import java.util.Locale

/** An application that applies a locale of its own to its resources. */
interface LocaleApplication {
    fun setLocale(locale: Locale)
}
