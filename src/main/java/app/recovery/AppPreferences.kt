package app.recovery

import android.content.Context
import android.content.SharedPreferences

class AppPreferences {
    /**
     * Must be assigned before any other member is used, or access throws.
     */
    lateinit var preferences: SharedPreferences

    fun putValue(value: Any?, key: String) {
        val editor = preferences.edit()
        when (value) {
            // A null value goes through putString, which removes the key.
            null, is String -> editor.putString(key, value as String?)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw Exception()
        }
        // apply writes asynchronously and reports no failure.
        editor.apply()
    }

    fun getThemeAppearance(): Int =
        preferences.getInt("theme.appearance", -1)

    fun updateAppOpenTimes(openedFromNotification: Boolean) {
        // Increments only when the app was not opened from a notification and the first-open flag
        // is true; otherwise resets the count to 0.
        if (!openedFromNotification && isAppFirstOpen()) {
            putValue(
                value = preferences.getLong("app_open_times", 0) + 1,
                key = "app_open_times"
            )
        } else {
            putValue(value = 0L, key = "app_open_times")
        }
    }

    fun isAppFirstOpen(): Boolean =
        preferences.getBoolean("app_first_open", false)

    fun isNotificationTutorialShown(): Boolean =
        preferences.getBoolean("notification_tutorial", false)

    /** The preferences under the name the view models read. */
    val sharedPreferences: SharedPreferences get() = preferences

    /** putValue under the name the screens call. */
    fun put(value: Any?, key: String) = putValue(value, key)

    /** The current settings (this object; read through getThemeAppearance and the checks below). */
    fun load(): AppPreferences = this

    fun getConfig(): AppPreferences = this

    /**
     * Whether the messages feature is set up: the user saved at least one app on the app picker
     * (JSON list "selected_notification_apps"), so Home opens the messages list directly.
     */
    fun isSetupCompleted(): Boolean {
        val json = preferences.getString("selected_notification_apps", null) ?: return false
        return json.trim().let { it.isNotEmpty() && it != "[]" }
    }

    /**
     * Whether the app picker lists every launchable app; when false it lists the known messengers
     * and falls back to every app when none of them is installed. Nothing in the app turns it on.
     */
    fun isAllAppsAllowed(): Boolean = false

    /** The saved appearance under the name the theme dialog reads (-1 none, AppCompatDelegate night modes). */
    @get:JvmName("themeAppearanceValue")
    val themeAppearance: Int get() = getThemeAppearance()

    /** putValue of an Int under the name the theme dialog calls. */
    fun putInt(value: Int, key: String) = putValue(value, key)

    /** A string value (BillingManager's cached pro product ids). */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    companion object {
        @get:JvmName("getInstanceOrNull")
        @Volatile
        var instance: AppPreferences? = null

        /**
         * Opens the app's preferences file ("app_preferences", the one the DI container hands
         * out) once; the application calls it at start.
         */
        @JvmStatic
        fun init(context: Context): AppPreferences {
            // Reopened only for another application's file (one per process on a device; under
            // Robolectric each test's new application, so no test reads an earlier test's values).
            val file = context.applicationContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            return instance?.takeIf { it.preferences === file } ?: synchronized(this) {
                instance?.takeIf { it.preferences === file } ?: AppPreferences().also {
                    it.preferences = file
                    instance = it
                }
            }
        }

        /**
         * The shared instance as the settings reader the messages and theme code use: load() and getConfig()
         * to read, getStore() to write. A field, so the Java callers (ThemeOptionClickListener) reach it too.
         */
        @JvmField
        val defaultLoader = Loader

        object Loader {
            fun load(): AppPreferences = getInstance()

            fun getConfig(): AppPreferences = getInstance()

            fun getStore(): AppPreferences = getInstance()

            /** Whether the messages feature is set up (Home's messages route asks the loader). */
            fun isSetupCompleted(): Boolean = getInstance().isSetupCompleted()
        }

        /** start-2: the same loader as a call (DispatchLambda kind 2's messages route). */
        fun getDefaultLoader(): Loader = defaultLoader

        /** The shared instance; init must have run. */
        @JvmStatic
        fun getInstance(): AppPreferences =
            instance ?: throw IllegalStateException("AppPreferences.init(context) was not called")
    }
}
