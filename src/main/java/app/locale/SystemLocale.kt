/*
 * Reports the device's default language code and time zone ID through LocaleSource.
 */
package app.locale

import java.util.Locale
import java.util.TimeZone

class SystemLocale : LocaleSource {
    override fun getLanguage(): String {
        return Locale.getDefault().language
    }

    override fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }
}
