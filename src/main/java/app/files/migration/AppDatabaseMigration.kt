package app.files.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import schema.OpenCallback

/** Schema 1 -> 2: the scan's per-folder table joined the database. */
object AppDatabaseMigration : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(OpenCallback.FOLDERS_TABLE)
    }
}
