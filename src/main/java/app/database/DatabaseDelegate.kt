/*
 * Creates, drops and checks the event-log table for Room's open helper at schema version 1. The
 * companion's table name and column list feed both the CREATE statement and the schema check, so
 * editing COLUMNS changes both. The kind matters only when the database opens.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quaravex.eventlog.lib.database.EventDB_Impl

/**
 * A Room database's open delegate (what Room generates inside the _Impl), by kind. Kind 2: the event
 * log (EventDB), one table tracking_events with TrackingEvent's fields.
 */
class DatabaseDelegate(val database: RoomDatabase, val kind: Int) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Joins each pair into a column definition, e.g. `eid` INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL, `userId` TEXT, and so on. IF NOT EXISTS leaves an existing table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `$TABLE` (${COLUMNS.joinToString(", ") { "`${it.first}` ${it.second}" }})")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `$TABLE`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // For kind 2 the database must be an EventDB_Impl, or the cast throws; other kinds skip
        // invalidation tracking.
        if (kind == 2) (database as EventDB_Impl).initInvalidationTracker(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val existing = TableInfo.read(db, TABLE)
        // Only column names are compared: a missing column fails validation, while different types
        // or extra columns pass. Example: a table without note reports "tracking_events is missing
        // columns [note]".
        val missing = COLUMNS.map { it.first }.filter { it !in existing.columns.keys }
        return if (missing.isEmpty()) RoomOpenHelper.ValidationResult(true, null)
        else RoomOpenHelper.ValidationResult(false, "$TABLE is missing columns $missing")
    }

    companion object {
        const val TABLE = "tracking_events"

        /** TrackingEvent's fields as columns: eid is the generated key, numbers are NOT NULL. */
        val COLUMNS: List<Pair<String, String>> = listOf(
            "eid" to "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
            "userId" to "TEXT", "appVersionCode" to "INTEGER NOT NULL", "bundleId" to "TEXT", "appVersion" to "TEXT",
            "locale" to "TEXT", "deviceModel" to "TEXT", "deviceType" to "TEXT", "deviceName" to "TEXT",
            "platform" to "TEXT", "advertisingId" to "TEXT", "deviceId" to "TEXT", "eventName" to "TEXT",
            "actionName" to "TEXT", "eventParams" to "TEXT", "eventTime" to "INTEGER NOT NULL",
            "activeDay" to "INTEGER NOT NULL", "variant" to "INTEGER NOT NULL", "experimentId" to "INTEGER NOT NULL",
            "actionType" to "TEXT", "osVersion" to "TEXT", "screen" to "TEXT", "adType" to "TEXT", "adEvent" to "TEXT",
            "hash" to "TEXT", "adUnitId" to "TEXT", "adPlace" to "TEXT", "actionScreen" to "TEXT",
            "screenName" to "TEXT", "deviceBrand" to "TEXT", "note" to "TEXT",
        )
    }
}
