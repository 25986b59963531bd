/*
 * Drives the app's start through Robolectric with the real application object. It covers the
 * process start, the splash route for new and returning users, the language choice, the start
 * pages, the main screen's bottom navigation and the exit reminder queued in WorkManager. Each
 * test goes through the shared Launcher, whose start, settle and userStep calls move between
 * screens and whose shown list records activity names in order. The config defaults are read when
 * the test instance is built and put back after each test, so tests that swap
 * show_notification_exit_app do not leak into others. All-files access is switched per test
 * through the AppOps shadow.
 */
package app.start

import android.app.AppOpsManager
import android.app.NotificationManager
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.contacts.di.startStorageScan
import app.manager.ConfigManager
import app.recovery.AppPreferences
import com.facebook.appevents.i_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hk.draberex.ads.billing.BillingManager
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.MyApplication
import com.quaravex.file_recovery_manager.data.repository.FileType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start (process, splash, language, start pages, main screen) and the exit reminder through
 * the real program: the manifest's MyApplication, the launcher activity and
 * the screens it starts (app/start/Launcher follows them), the app's own click handlers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class StartJobsTest {
    /**
     * A getter rather than a stored value, so every use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private val config = ConfigManager.getInstance()
    /**
     * Snapshot of the defaults map, taken when JUnit builds this test instance; reset restores it
     * because two reminder tests replace the map with a changed copy.
     */
    private val defaults = config.defaults
    private val launcher = Launcher()

    @After
    fun reset() {
        config.defaults = defaults
    }

    /** A user who went through the start pages and saw the first-open upgrade screen before. */
    private fun returningUser() {
        i_2.w(app)
        AppPreferences.getInstance().putValue(true, "app_first_open")
    }

    /**
     * Launcher's path of the visible screen, such as MainActivity > NavHostFragment >
     * HomeFragment, which the navigation test compares whole or by suffix.
     */
    private fun screen() = launcher.screen()

    /**
     * Sets the manage-external-storage app-op for this app's own uid and package. In the first
     * test, the storage scan finds nothing under MODE_IGNORED and finds the one photo under
     * MODE_ALLOWED.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, mode)

    @Test
    fun processStartWiresTheDatabaseAndRescansStorageOnlyWithAllFilesAccess() = runBlocking {
        assertTrue(MyApplication.instance === app)
        assertEquals(app.resources.getStringArray(R.array.pro_life_time_id).toList(), BillingManager.getInstance().lifetimeProductIds)
        // 6000 ms is the value the config answers for the splash ads delay key once the process
        // has started.
        assertEquals(6000L, config.getLong("splash_additional_ads_delay"))
        // A five-byte file under DCIM, the single image the permitted rescan is expected to count.
        File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5)) }
        // Registers the package under the app's uid, the same uid and package pair the app-op mode
        // below is keyed on.
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        Thread.sleep(500) // the start's own scan (on an IO thread, without the permission) ends first
        app.startStorageScan()
        // With the app-op ignored, the scan stores nothing, so even the jpg written above is not
        // counted under FileType.ALL.
        assertEquals(0, app.fileRepository.countFiles(FileType.ALL))
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        app.startStorageScan()
        // Once access is allowed, the rescan finds exactly the one jpg, counted as an image.
        assertEquals(1, app.fileRepository.countFiles(FileType.IMAGE))
    }

    @Test
    fun splashSendsAReturningUserStraightToTheMainScreen() {
        returningUser()
        launcher.start()
        // A returning user's start shows exactly two activities, with no language or start pages
        // between the splash and MainActivity.
        assertEquals(listOf("SplashActivity", "MainActivity"), launcher.shown)
        assertEquals(1, i_2.k(app))
    }

    @Test
    fun firstRunPicksALanguageThatTheStartPagesAndNextStartsUse() {
        launcher.start()
        // On a first run nothing has been saved yet, so the splash hands over to the language
        // picker.
        assertEquals(listOf("SplashActivity", "LanguageActivity"), launcher.shown)
        val list = launcher.current!!.findViewById<RecyclerView>(R.id.language_list)
        // Position 1 in the language list is the entry the checks below expect to have the
        // language code es.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        launcher.current!!.findViewById<android.view.View>(R.id.done_btn).performClick()
        // settle lets the click's activity change finish before the last shown name is read.
        launcher.settle()
        assertEquals("StartPageActivity", launcher.shown.last())
        assertEquals("es", i_2.f(app, false).language)
        // The newly started StartPageActivity already runs with the chosen locale, not only with
        // the saved setting.
        assertEquals("es", launcher.current!!.resources.configuration.locales[0].language)
    }

    @Test
    fun startPagesAndTheCategoryChoiceLeadToTheMainScreenOnce() {
        launcher.start()
        launcher.userStep()
        // userStep advances one screen as a user would; the loop keeps stepping however many start
        // pages there are.
        while (launcher.current!!.javaClass.simpleName == "StartPageActivity") launcher.userStep()
        assertEquals("ActionPageActivity", launcher.shown.last())
        // Next stays put until a category is picked.
        launcher.current!!.findViewById<android.view.View>(R.id.btn_next).performClick()
        launcher.settle()
        assertEquals("ActionPageActivity", launcher.shown.last())
        // With the Launcher making the choice for the user, the category screen finishes and
        // MainActivity opens.
        launcher.userStep()
        assertEquals("MainActivity", launcher.shown.last())
        assertTrue(i_2.l(app) > 0)
        // The next start skips the start pages.
        launcher.shown.clear()
        launcher.start()
        assertEquals(listOf("SplashActivity", "MainActivity"), launcher.shown)
    }

    @Test
    fun mainScreenShowsTheHomeGridAndTheBottomNavigationSwitchesScreens() {
        returningUser()
        launcher.start()
        // The home screen is HomeFragment inside the main activity's NavHostFragment.
        assertEquals("MainActivity > NavHostFragment > HomeFragment", screen())
        val grid = launcher.current!!.findViewById<RecyclerView>(R.id.recyclerView)
        // At least ten home tiles are required; the exact count is not pinned.
        assertTrue(grid.adapter!!.itemCount >= 10)
        val nav = launcher.current!!.findViewById<BottomNavigationView>(R.id.bottomNav)
        // Setting selectedItemId runs the bottom bar's own item handler, as a tap would.
        nav.selectedItemId = R.id.navigation_settings
        launcher.settle()
        assertTrue(screen(), screen().endsWith("SettingsFragment"))
        nav.selectedItemId = R.id.navigation_recovery
        launcher.settle()
        // Photos without all-files access: the permission screen.
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        launcher.current!!.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        launcher.settle()
        assertTrue(screen(), screen().endsWith("PermissionFragment"))
        // The bottom bar shows on the three top screens only.
        assertEquals(android.view.View.GONE, nav.visibility)
    }

    /**
     * All WorkManager jobs tagged NotificationAlertWorker, read synchronously with get(); the
     * reminder tests check their state and delay.
     */
    private fun alerts() = WorkManager.getInstance(app).getWorkInfosByTag("NotificationAlertWorker").get()

    /**
     * Polls check up to 200 times, idling the main looper and sleeping 20 ms between tries, so it
     * gives up after about four seconds without failing; the assertion that follows reports any
     * failure.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun leavingTheAppSchedulesTheReminderAndComingBackCancelsIt() {
        returningUser()
        launcher.start()
        // Pausing and then stopping the activity stands for leaving the app, and the stop is what
        // queues the reminder.
        launcher.controller!!.pause().stop()
        waitFor { alerts().isNotEmpty() }
        val alert = alerts().single()
        assertEquals(WorkInfo.State.ENQUEUED, alert.state)
        // 180000 ms is a three-minute wait before the reminder runs.
        assertEquals(180_000L, alert.initialDelayMillis)
        // Coming back cancels the same job rather than removing it, so single() still finds it,
        // now in state CANCELLED.
        launcher.controller!!.restart().resume()
        waitFor { alerts().single().state == WorkInfo.State.CANCELLED }
        assertEquals(WorkInfo.State.CANCELLED, alerts().single().state)
    }

    @Test
    fun reminderPostsTheNotificationAndANegativeDelayTurnsItOff() {
        returningUser()
        launcher.start()
        // A delay of -1 turns the reminder off, so the stop that follows queues nothing.
        config.defaults = defaults + ("show_notification_exit_app" to -1L)
        launcher.controller!!.pause().stop()
        launcher.controller!!.restart().resume()
        // A delay of 0 lets the worker run at once, so it can reach SUCCEEDED within waitFor's
        // polling.
        config.defaults = defaults + ("show_notification_exit_app" to 0L)
        launcher.controller!!.pause().stop()
        waitFor { alerts().any { it.state == WorkInfo.State.SUCCEEDED } }
        // Only the second stop scheduled a reminder.
        assertEquals(WorkInfo.State.SUCCEEDED, alerts().single().state)
        // 99999 is the id the reminder's notification is posted under.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(99999)!!
        assertEquals(app.getString(R.string.title_alert_notification), shadowOf(posted).contentTitle)
        assertEquals("file_recovery_notification", posted.channelId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        // Tapping the notification opens MainActivity.
        assertEquals("com.quaravex.file_recovery_manager.activities.MainActivity", tap.component!!.className)
    }
}
