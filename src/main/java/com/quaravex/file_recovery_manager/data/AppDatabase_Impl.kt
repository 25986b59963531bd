/*
 * Room database implementation over five tables (files, contacts, notifications, saved_files,
 * folders) that builds the SQLite open helper, the invalidation tracker and five lazily created
 * data-access objects. createOpenHelper wraps an OpenCallback bound to this instance in a
 * RoomOpenHelper and hands it to the configured factory. When the file is open, onOpened stores
 * the database and starts table tracking before the registered callbacks run. The table list
 * appears in both createInvalidationTracker and clearAllTables, so a new table must be added to
 * both. Each accessor caches its object in a volatile field and locks on this same instance.
 */
package com.quaravex.file_recovery_manager.data

import app.files.dao.ContactDao
import app.files.dao.PendingAdItem as FeatureItemBinding
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.files.dao.FileDaoImpl
import app.files.dao.NotificationDao
import app.files.dao.RecoveryRepository
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import schema.OpenCallback
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each field is read and written by exactly one accessor below: _fileDao by fileDao(),
     * _contactDao by featureItemBinding(), _notificationDao by contactDao(), _savedFileDao by
     * notificationDao() and _folderDao by recoveryRepository().
     */
    @JvmField
    @Volatile
    var _fileDao: FileDaoImpl? = null

    @JvmField
    @Volatile
    var _contactDao: FeatureItemBinding? = null

    @JvmField
    @Volatile
    var _notificationDao: ContactDao? = null

    @JvmField
    @Volatile
    var _savedFileDao: NotificationDao? = null

    @JvmField
    @Volatile
    var _folderDao: RecoveryRepository? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Identity hash and legacy hash of the schema
        val callback = RoomOpenHelper(
            config,
            OpenCallback(this),
            "ff43d84e4c14305a0c1bde4b4947df79",
            "883527cd04f9f26508b1d96db2fba3ec"
        )
        // The helper is built from the caller's context and database name, with the RoomOpenHelper
        // as its callback, so Room's open logic runs through that wrapper when the file is first
        // opened.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(
            config.context,
            config.name,
            callback,
            false,
            false
        )
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables and no views are declared, so both maps stay empty and only the five
        // named tables are observed. These names must match the real table names and the list in
        // clearAllTables.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "files",
            "contacts",
            "notifications",
            "saved_files",
            "folders"
        )
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations are defined, so a fresh empty list is returned and the specs map is
        // not read.
        return ArrayList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Each of the five classes maps to an empty list, so none of them needs a type converter
        // supplied when the database is built.
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(FileDaoImpl::class.java, Collections.emptyList())
        _typeConvertersMap.put(FeatureItemBinding::class.java, Collections.emptyList())
        _typeConvertersMap.put(ContactDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(NotificationDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(RecoveryRepository::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Each DAO is created once on first use, double-checked under the database lock.
    override fun contactDao(): ContactDao {
        // On the fast path, the volatile read returns an already built instance without locking.
        // The null check inside synchronized stops two threads that both saw null from each
        // building an instance.
        _notificationDao?.let { return it }
        return synchronized(this) {
            if (_notificationDao == null) {
                _notificationDao = ContactDao(this)
            }
            _notificationDao!!
        }
    }

    override fun fileDao(): FileDaoImpl {
        _fileDao?.let { return it }
        return synchronized(this) {
            if (_fileDao == null) {
                _fileDao = FileDaoImpl(this)
            }
            _fileDao!!
        }
    }

    override fun featureItemBinding(): FeatureItemBinding {
        _contactDao?.let { return it }
        return synchronized(this) {
            if (_contactDao == null) {
                _contactDao = FeatureItemBinding(this)
            }
            _contactDao!!
        }
    }

    override fun notificationDao(): NotificationDao {
        _savedFileDao?.let { return it }
        return synchronized(this) {
            if (_savedFileDao == null) {
                _savedFileDao = NotificationDao(this)
            }
            _savedFileDao!!
        }
    }

    override fun recoveryRepository(): RecoveryRepository {
        _folderDao?.let { return it }
        return synchronized(this) {
            if (_folderDao == null) {
                _folderDao = RecoveryRepository(this)
            }
            _folderDao!!
        }
    }

    /** Empties every table in one transaction (RoomDatabase.clearAllTables). */
    override fun clearAllTables() {
        // The deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
        // skipped and endTransaction rolls all of them back.
        val db = openHelper.writableDatabase
        try {
            db.beginTransaction()
            for (table in arrayOf("files", "contacts", "notifications", "saved_files", "folders")) db.execSQL("DELETE FROM `$table`")
            db.setTransactionSuccessful()
        } finally {
            // The cleanup sits in finally, so the checkpoint and VACUUM are attempted even after a
            // failed delete.
            db.endTransaction()
            // A full WAL checkpoint copies logged changes into the main file before VACUUM
            // rebuilds it. The cursor is closed at once because no rows are needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when clearAllTables is called from within
            // another transaction.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** What the open helper's delegate does once the database file is open. */
    fun onOpened(db: SupportSQLiteDatabase) {
        // The database is stored before the tracker starts and before callbacks run, so code they
        // trigger already sees the open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    fun onCreated(db: SupportSQLiteDatabase) {
        // Only the registered callbacks run here. When mCallbacks is null, nothing happens.
        mCallbacks?.forEach { it.onCreate(db) }
    }
}
