/*
 * Feeds a NotificationListener, started as a Robolectric service, three posted notifications and
 * two active ones, then triggers onListenerConnected and reads what its notificationDao stored.
 * Only the message and the minute-old active one are expected; the group summary, the progress
 * notification and the two-day-old active one must be left out.
 */
package com.quaravex.file_recovery_manager.service

import android.app.Notification
import app.notifications.findAll
import android.os.Process
import android.service.notification.StatusBarNotification
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the listener keeps: messages, not group summaries, service/progress notifications or day-old ones still shown. */
@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun sbn(title: String, age: Long = 0, build: Notification.Builder.() -> Unit = {}): StatusBarNotification {
        val n = Notification.Builder(app, "c").setContentTitle(title).setContentText("text $title")
            .setSmallIcon(android.R.drawable.ic_dialog_info).apply(build).build()
        // The title doubles as the tag and its length as the id; postTime is now minus age, so age
        // sets how old the listener sees the notification.
        return StatusBarNotification("com.whatsapp", "com.whatsapp", title.length, title, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis() - age)
    }

    @Test
    fun keepsMessagesOnlyAndOnConnectTakesTheLastDaysStillShown() {
        val listener = Robolectric.setupService(NotificationListener::class.java)
        listener.onNotificationPosted(sbn("summary") { setGroup("g"); setGroupSummary(true) })
        listener.onNotificationPosted(sbn("uploading") { setCategory(Notification.CATEGORY_PROGRESS) })
        listener.onNotificationPosted(sbn("Ann") { setCategory(Notification.CATEGORY_MESSAGE) })
        shadowOf(listener).addActiveNotification(sbn("Bo", age = 60_000))
        // Two days in milliseconds; the assertion expects this one to be left out.
        shadowOf(listener).addActiveNotification(sbn("old", age = 2L * 24 * 60 * 60 * 1000))
        listener.onListenerConnected()
        var titles = emptyList<String>()
        // Polls up to 100 times, 20 ms apart, until two rows are stored, since the rows can appear
        // after the calls return.
        repeat(100) { if (titles.size < 2) { Thread.sleep(20); titles = runBlocking { listener.notificationDao.findAll() }.map { it.title } } }
        // An extra wait lets any late insert land before the exact set is checked.
        Thread.sleep(200)
        assertEquals(setOf("Ann", "Bo"), runBlocking { listener.notificationDao.findAll() }.map { it.title }.toSet())
    }
}
