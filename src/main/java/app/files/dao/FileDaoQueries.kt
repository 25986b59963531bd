/*
 * Runs the read queries of the files table as extension functions on FileDaoImpl through one
 * helper that binds string arguments and hands a Room query task its kind. Writes go through a
 * second helper that borrows a shared statement inside a transaction. Multi-row queries list the
 * newest dateModified first.
 */
@file:JvmName("FileDaoQueries")

package app.files.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.core.di.DatabaseStatement
import app.storage.entity.FileEntity
import com.quaravex.file_recovery_manager.data.repository.FileType

/** The queries of the `files` table DAO; each runs off the main thread through Room. */
private suspend fun <T> FileDaoImpl.run(sql: String, args: Array<String>, kind: Int): T {
    val query = RoomSQLiteQuery.acquire(sql, args.size)
    // SQLite parameters are 1-based, so argument i binds to placeholder i + 1; every argument is
    // bound as a string, a FileType by its name.
    args.forEachIndexed { i, a -> query.bindString(i + 1, a) }
    // The caller's T must match what the task returns for the given kind; a mismatch shows up as a
    // ClassCastException where the result is used.
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(database, false, CancellationSignal(), FileQueryTask(this, query, kind)) as T
}

suspend fun FileDaoImpl.getAllFiles(): List<FileEntity> =
    run("SELECT * FROM files ORDER BY dateModified DESC", emptyArray(), 3)

/**
 * A null type returns an empty list without querying the database.
 */
suspend fun FileDaoImpl.getFilesByType(type: FileType?): List<FileEntity> =
    if (type == null) emptyList() else run("SELECT * FROM files WHERE type = ? ORDER BY dateModified DESC", arrayOf(type.name), 4)

/**
 * A null type or ALL drops the type filter; otherwise type.name and folderPath bind in that order.
 */
suspend fun FileDaoImpl.getFilesByFolder(type: FileType?, folderPath: String): List<FileEntity> =
    if (type == null || type == FileType.ALL) run("SELECT * FROM files WHERE folderPath = ? ORDER BY dateModified DESC", arrayOf(folderPath), 8)
    else run("SELECT * FROM files WHERE type = ? AND folderPath = ? ORDER BY dateModified DESC", arrayOf(type.name, folderPath), 8)

suspend fun FileDaoImpl.getAllFilesCount(): Int = run("SELECT COUNT(*) FROM files", emptyArray(), 0)

suspend fun FileDaoImpl.getFilesByTypeCount(type: FileType): Int =
    run("SELECT COUNT(*) FROM files WHERE type = ?", arrayOf(type.name), 0)

/** The three most recently modified files of a folder; type "ALL" takes every type. */
suspend fun FileDaoImpl.getTopImagesByFolder(type: String, folderPath: String): List<FileEntity> =
    if (type == FileType.ALL.name) run("SELECT * FROM files WHERE folderPath = ? ORDER BY dateModified DESC LIMIT 3", arrayOf(folderPath), 9)
    else run("SELECT * FROM files WHERE type = ? AND folderPath = ? ORDER BY dateModified DESC LIMIT 3", arrayOf(type, folderPath), 9)

/**
 * With LIMIT 1 the list holds at most one row, and firstOrNull yields null when no file has that
 * path.
 */
suspend fun FileDaoImpl.getFileByPath(path: String): FileEntity? =
    run<List<FileEntity>>("SELECT * FROM files WHERE path = ? LIMIT 1", arrayOf(path), 5).let { (it as List<*>).firstOrNull() as FileEntity? }

private suspend fun FileDaoImpl.write(statement: DatabaseStatement, arg: String?) = database.withTransaction {
    val s = statement.acquire()
    try {
        // The argument is bound only when given, so deleteAll runs its statement with no
        // parameters.
        if (arg != null) s.bindString(1, arg)
        s.executeUpdateDelete()
    } finally {
        // Releasing in finally returns the shared statement even when the update throws.
        statement.release(s)
    }
}

suspend fun FileDaoImpl.deleteAll() = write(deleteAdapter, null)

suspend fun FileDaoImpl.deleteFile(path: String) = write(updateAdapter, path)

suspend fun FileDaoImpl.insert(files: List<FileEntity>) = database.withTransaction { insertAdapter.insert(files) }
