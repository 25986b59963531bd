/*
 * Builds and tears down the app database's schema for the Room open helper at version 2:
 * createAllTables creates the five entity tables and the master table, dropAllTables removes the
 * same five, and the open hooks hand the database on to AppDatabase_Impl.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quaravex.file_recovery_manager.data.AppDatabase_Impl

/**
 * The app database's schema (version 2): the five tables of its entities, created on first open.
 */
class OpenCallback(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(2) {
    /**
     * IF NOT EXISTS lets these statements run without failing on a database that already holds a
     * table.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `type` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `folderName` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `photoUri` TEXT, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isDeletedPermanently` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `notificationKey` TEXT NOT NULL, `appName` TEXT NOT NULL, `category` TEXT, `largeIcon` BLOB, `picture` BLOB, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_files` (`filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileType` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `savedAt` INTEGER NOT NULL, PRIMARY KEY(`filePath`))")
        db.execSQL(FOLDERS_TABLE)
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema's identity hash in the row with id 42; INSERT OR REPLACE overwrites
        // that row rather than adding a second one when this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff43d84e4c14305a0c1bde4b4947df79')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Drops only the five entity tables, so room_master_table stays, and IF EXISTS lets the
        // loop continue past a table that was never created.
        for (table in arrayOf("files", "contacts", "notifications", "saved_files", "folders")) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) = database.onCreated(db)

    override fun onOpen(db: SupportSQLiteDatabase) = database.onOpened(db)

    companion object {
        const val FOLDERS_TABLE = "CREATE TABLE IF NOT EXISTS `folders` (`folderPath` TEXT NOT NULL, `folderName` TEXT NOT NULL, `fileCount` INTEGER NOT NULL, PRIMARY KEY(`folderPath`))"
    }
}
