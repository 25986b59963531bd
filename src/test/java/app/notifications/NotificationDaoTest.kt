/*
 * Exercises the notification DAO against an in-memory Room database, with queries allowed on the
 * test thread. The database is closed after each test. Each test inserts rows through the insert
 * adapter, then reads them back through the finder queries. It then checks how rows change with
 * mark-as-read, delete by id, the age cutoff and delete-all.
 */
package app.notifications

import androidx.room.Room
import app.storage.entity.NotificationEntity
import com.quaravex.file_recovery_manager.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The notifications table as the listener fills it and the messages screens read it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDaoTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts from an empty
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.notificationDao()

    @After
    fun close() = db.close()

    /**
     * The id is 0, and the key and text derive from the title. The final byte array is what the
     * first test reads back as the picture.
     */
    private fun entity(title: String, pkg: String, time: Long) = NotificationEntity(
        0L, title, "text of $title", pkg, time, false, "key-$title", "App $pkg", null, null, byteArrayOf(1, 2)
    )

    @Test
    fun storedRowsGetTheirOwnIdsAndAreFoundByAppAndText() = runBlocking {
        val now = System.currentTimeMillis()
        dao.insertAdapter.insert(entity("hello", "com.whatsapp", now - 1000))
        dao.insertAdapter.insert(entity("bye", "org.telegram.messenger", now))
        val all = dao.findAll()
        // findAll lists newest first: "bye" at now comes before "hello" at now - 1000.
        assertEquals(listOf("bye", "hello"), all.map { it.title })
        assertNotEquals(all[0].id, all[1].id)
        assertTrue(all[1].picture!!.contentEquals(byteArrayOf(1, 2)))
        assertEquals(listOf("hello"), dao.findByPackage("com.whatsapp").map { it.title })
        // The caller supplies the LIKE wildcards; "%bye%" matches a title or text containing
        // "bye".
        assertEquals(listOf("bye"), dao.findBySearch("%bye%").map { it.title })

        // all[0] is "bye", the newest row.
        dao.markAsRead(all[0].id)
        assertTrue(dao.findAll().first { it.title == "bye" }.isRead)
        dao.deleteById(all[0].id)
        assertEquals(listOf("hello"), dao.findAll().map { it.title })
    }

    @Test
    fun oldRowsAndAllRowsAreDeleted() = runBlocking {
        val now = System.currentTimeMillis()
        // The L suffix matters: 40 days is 3,456,000,000 ms, which is past Int's 2,147,483,647 and
        // would wrap without it.
        dao.insertAdapter.insert(entity("old", "a", now - 40L * 24 * 60 * 60 * 1000))
        dao.insertAdapter.insert(entity("new", "a", now))
        // The cutoff is 30 days ago, so the 40-day-old row goes and the row stamped now stays.
        dao.deleteOldNotifications(now - 30L * 24 * 60 * 60 * 1000)
        assertEquals(listOf("new"), dao.findAll().map { it.title })
        dao.deleteAll()
        assertEquals(emptyList<String>(), dao.findAll().map { it.title })
    }
}
