package com.quaravex.eventlog.lib.database

import db.DatabaseOpenHelper
import db.DatabaseConfig
import app.database.DatabaseDelegate
import app.migration.SchemaMigration
import app.sqlite.OpenHelperCallback
import app.tracking.ViewFinder
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import persistence.DatabaseSetup
import persistence.TableObserver

class EventDB_Impl : EventDB() {
    public override fun createAutoMigrations(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<SchemaMigration> {
        // No automatic migrations are defined for this database.
        return Arrays.asList<SchemaMigration>()
    }

    public override val requiredAutoMigrationSpecs: Set<Class<Any>>
        get() {
            return HashSet()
        }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // ViewFinder is registered as a required type converter with no dependent classes.
        _typeConvertersMap.put(ViewFinder::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun createOpenHelper(config: DatabaseSetup): DatabaseOpenHelper {
        // The two hex strings are passed unchanged to the open callback together with the
        // delegate.
        val _openCallback: OpenHelperCallback = OpenHelperCallback(config, DatabaseDelegate(this, 2), "99f5323f040a6a2fb92b592403c44f8e", "34e16077ebed2f216dfb16a412251b22")
        val _sqliteConfig: DatabaseConfig = DatabaseConfig(config.context, config.name, _openCallback, false, false)
        // The factory carried in the setup decides which helper implementation backs the database.
        val _helper: DatabaseOpenHelper = config.helperFactory.create(_sqliteConfig)
        return _helper
    }

    public override fun createInvalidationTracker(): TableObserver {
        // Both maps stay empty: there are no shadow tables and no views to track.
        val _shadowTablesMap: HashMap<String, MutableSet<String>> = HashMap(0)
        val _viewTables: HashMap<String, MutableSet<String>> = HashMap(0)
        // Change notifications cover only the tracking_events table.
        return TableObserver(this, _shadowTablesMap, _viewTables, "tracking_events")
    }
}
