/*
 * Reads and refills the folders table, and derives per-type folder lists and counts from the files
 * table instead. Query methods share one helper that binds string arguments and runs a Room task
 * picked by kind. deleteAll and insertAll each run inside a Room transaction, so a call's changes
 * commit together.
 */
package app.files.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.core.di.DatabaseStatement
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.storage.entity.FolderEntity
import com.quaravex.file_recovery_manager.data.AppDatabase_Impl

/**
 * DAO of the `folders` table (folder path, name, number of recognised files) that a scan refills.
 * Per-type folder lists come from the `files` table, grouped by folder.
 */
class PendingAdItem(@JvmField val db: AppDatabase_Impl) {
    private val insertAdapter = object : EntityInsertionAdapter<FolderEntity>(db) {
        // OR REPLACE swaps a conflicting existing row for the new one instead of failing the
        // batch.
        override fun createQuery() = "INSERT OR REPLACE INTO `folders` (`folderPath`,`folderName`,`fileCount`) VALUES (?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: FolderEntity) {
            statement.bindString(1, entity.folderPath)
            statement.bindString(2, entity.folderName)
            statement.bindLong(3, entity.fileCount.toLong())
        }
    }
    private val deleteAllStatement = DatabaseStatement(db, 24)

    /** The database and the empty-folders statement under the names app.core.extras.BackgroundTask kind 4 reads. */
    val imageLoader: AppDatabase_Impl get() = db
    val transactionHelper: DatabaseStatement get() = deleteAllStatement

    private suspend fun <T> run(sql: String, args: Array<String>, kind: Int): T {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, a -> query.bindString(i + 1, a) }
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(db, false, CancellationSignal(), FolderQueryTask(this, query, kind)) as T
    }

    /**
     * Folders whose stored fileCount is 0 or less are left out, and names sort ignoring case.
     */
    suspend fun getAllFolders(): List<FolderEntity> =
        run("SELECT * FROM folders WHERE fileCount > 0 ORDER BY folderName COLLATE NOCASE", emptyArray(), 0)

    /**
     * Counts come from the files rows themselves, not from the folders table: three rows of the
     * type under one folderPath give one entry with fileCount 3.
     */
    suspend fun getFoldersByType(type: String): List<FolderEntity> =
        run("SELECT folderPath, folderName, COUNT(*) AS fileCount FROM files WHERE type = ? GROUP BY folderPath ORDER BY folderName COLLATE NOCASE", arrayOf(type), 3)

    suspend fun getFoldersCount(): Int =
        run("SELECT COUNT(*) FROM folders WHERE fileCount > 0", emptyArray(), 1)

    /**
     * DISTINCT counts each folder once, so the result equals the number of entries
     * getFoldersByType returns for the same type.
     */
    suspend fun getFoldersByTypeCount(type: String): Int =
        run("SELECT COUNT(DISTINCT folderPath) FROM files WHERE type = ?", arrayOf(type), 2)

    suspend fun deleteAll() = db.withTransaction {
        val statement = deleteAllStatement.acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            // Released in finally, so the shared statement is returned even when the delete
            // throws.
            deleteAllStatement.release(statement)
        }
    }

    suspend fun insertAll(folders: List<FolderEntity>) = db.withTransaction { insertAdapter.insert(folders) }
}
