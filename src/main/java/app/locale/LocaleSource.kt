package app.locale

/** Where the device's language and time zone are read from (SystemLocale: the JVM defaults). */
interface LocaleSource {
    fun getLanguage(): String

    fun getTimeZoneId(): String
}
