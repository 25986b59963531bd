/*
 * Checks that the messages view model lists only the notifications of the apps stored under
 * "selected_notification_apps" as a JSON array, newest first. selectApp narrows the list to one
 * package, and an empty string widens it back to the whole selection. The list fills
 * asynchronously, so each check polls with waitFor before asserting.
 */
package app.notifications

import android.os.Looper
import androidx.room.Room
import app.recovery.AppPreferences
import app.storage.entity.NotificationEntity
import com.quaravex.file_recovery_manager.data.AppDatabase
import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The messages list shows the stored notifications of the apps picked on the selection screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Makes up to 200 rounds of idling the main looper and sleeping 20 ms, so about 4 s of real
     * time. On a timeout it returns silently, and the assertion that follows reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun listShowsOnlySelectedAppsNewestFirstAndAppChipNarrowsIt() {
        val now = System.currentTimeMillis()
        val dao = db.notificationDao()
        fun add(title: String, pkg: String, age: Long) = dao.insertAdapter.insert(
            NotificationEntity(0L, title, "body", pkg, now - age, false, "k$title", pkg, null, null, null)
        )
        // The ages are 3000, 2000 and 1000 ms, so newest first gives w2, t1, w1.
        add("w1", "com.whatsapp", 3000)
        add("t1", "org.telegram.messenger", 2000)
        add("w2", "com.whatsapp", 1000)
        // The selection is written before the view model is built.
        AppPreferences.init(app).putValue("[\"com.whatsapp\",\"org.telegram.messenger\"]", "selected_notification_apps")

        val vm = NotificationsViewModel(dao, app)
        waitFor { vm.items.value.size == 3 }
        assertEquals(listOf("w2", "t1", "w1"), vm.items.value.map { it.title })

        vm.selectApp("com.whatsapp")
        waitFor { vm.items.value.size == 2 }
        assertEquals(listOf("w2", "w1"), vm.items.value.map { it.title })

        // The selection changes to Telegram only, and clearing the chip shows just t1. This proves
        // the stored selection is read again, not kept from construction.
        AppPreferences.getInstance().putValue("[\"org.telegram.messenger\"]", "selected_notification_apps")
        vm.selectApp("")
        waitFor { vm.items.value.size == 1 }
        assertEquals(listOf("t1"), vm.items.value.map { it.title })
    }
}
