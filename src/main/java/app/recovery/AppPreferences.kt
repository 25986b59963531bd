package app.recovery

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

    companion object {
        @Volatile
        var instance: AppPreferences? = null
    }
}
