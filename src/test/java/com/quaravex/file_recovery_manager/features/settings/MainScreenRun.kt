package com.quaravex.file_recovery_manager.features.settings

import android.os.Looper
import app.recovery.AppPreferences
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.activities.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program from its main screen, for the settings-area job tests. */
object MainScreenRun {
    val app get() = RuntimeEnvironment.getApplication()

    fun settle(ms: Long = 2000) {
        var t = 0L
        while (t < ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5); t += 100 }
    }

    /** Lets the main looper and background work run until [done] holds (at most about 10 s of real time). */
    fun waitFor(done: () -> Boolean) {
        repeat(200) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
    }

    /** Starts the main screen (app start-up providers first); [firstOpenDone] skips the first-open paywall, [keepOpenCount] keeps the opens counted so far. */
    fun start(firstOpenDone: Boolean = true, keepOpenCount: Boolean = false): MainActivity {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        AppPreferences.init(app).putValue(firstOpenDone, "app_first_open")
        if (!keepOpenCount) AppPreferences.getInstance().putValue(0L, "app_open_times")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started.add(controller)
        settle()
        return controller.get()
    }

    val started = ArrayList<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /** Closes the main screens started (a later night-mode change would otherwise recreate them). */
    fun closeAll() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    fun host(activity: MainActivity): NavHostFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    /** The screen shown in the main screen's navigation host. */
    fun shown(activity: MainActivity): Fragment = host(activity).childFragmentManager.primaryNavigationFragment!!

    /** Drops the activity starts recorded so far. */
    fun clearStarted() { while (shadowOf(app).nextStartedActivity != null) Unit }
}
