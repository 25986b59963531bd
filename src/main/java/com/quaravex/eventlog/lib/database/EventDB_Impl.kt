/*
 * Implements the EventDB Room database over the single tracking_events table, with no
 * auto-migrations and no views. createOpenHelper wraps a DatabaseDelegate in a RoomOpenHelper,
 * which checks the stored schema identity hashes when the database opens. It then builds the
 * SQLite helper from the configured factory. createInvalidationTracker watches tracking_events for
 * change notifications.
 */
package com.quaravex.eventlog.lib.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import app.database.DatabaseDelegate
import androidx.room.migration.Migration
import androidx.room.RoomOpenHelper
import app.tracking.ViewFinder
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec

class EventDB_Impl : EventDB() {
    public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList<Migration>()
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>>
        {
            return HashSet()
        }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // Room checks this map when building the database; ViewFinder is listed with no type
        // converters it needs.
        _typeConvertersMap.put(ViewFinder::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, DatabaseDelegate(this, 2), "99f5323f040a6a2fb92b592403c44f8e", "34e16077ebed2f216dfb16a412251b22")
        val _sqliteConfig: Configuration = Configuration(config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, MutableSet<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracking_events")
    }

    /** Empties the event table (Room's clearAllTables), in one transaction. */
    override fun clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `tracking_events`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** The delegate's open step: starts change tracking on the opened database. */
    fun initInvalidationTracker(db: androidx.sqlite.db.SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
