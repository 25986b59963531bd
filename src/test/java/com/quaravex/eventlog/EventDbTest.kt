/*
 * Opens the event log's Room database in memory and works on its writable handle with raw SQL. It
 * checks that tracking_events exists with the listed columns, accepts one row, and is emptied by
 * clearAllTables.
 */
package com.quaravex.eventlog

import androidx.room.Room
import com.quaravex.eventlog.lib.database.EventDB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The event log's Room database opens with its tracking_events table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventDbTest {
    @Test
    fun opensWithTrackingEvents() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDB::class.java)
            .allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        // Inserting through SQL rather than a DAO checks the column names directly, since a
        // missing column makes execSQL throw.
        sql.execSQL("INSERT INTO tracking_events (eventName, appVersionCode, eventTime, activeDay, variant, experimentId) VALUES ('user_action_event', 1, 2, 0, 0, 0)")
        sql.query("SELECT COUNT(*) FROM tracking_events").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        db.clearAllTables()
        // The count drops to 0, so clearAllTables reached tracking_events.
        sql.query("SELECT COUNT(*) FROM tracking_events").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.close()
    }
}
