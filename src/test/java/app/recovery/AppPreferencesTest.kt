/*
 * Checks the app-open counter kept in SharedPreferences under "app_open_times". It stays 0 until
 * "app_first_open" is true, then rises by one per open and drops back to 0 on an open from a
 * notification.
 */
package app.recovery

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPreferencesTest {
    /**
     * Assigns the preferences field directly, bypassing init, and points it at a file named
     * "test".
     */
    private val prefs = AppPreferences().apply {
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
    }

    @Test
    fun appOpenTimesCountOnlyAfterFirstOpenAndResetFromNotification() {
        prefs.updateAppOpenTimes(false)
        // The default of -1 separates a missing key from a stored 0.
        assertEquals(0L, prefs.preferences.getLong("app_open_times", -1))
        prefs.putValue(true, "app_first_open")
        prefs.updateAppOpenTimes(false)
        prefs.updateAppOpenTimes(false)
        assertEquals(2L, prefs.preferences.getLong("app_open_times", -1))
        prefs.updateAppOpenTimes(true)
        assertEquals(0L, prefs.preferences.getLong("app_open_times", -1))
    }
}
