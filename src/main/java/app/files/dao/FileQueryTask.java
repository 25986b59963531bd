/*
 * Runs one prepared Room query against the DAO's database and maps the cursor to a result, with
 * kind choosing the mapping. Kinds 0, 1, 2 and any unlisted kind return the first column of the
 * first row as an int count. Kinds 3, 4, 5, 8 and 9 return every row as a list of FileEntity.
 * Kinds 6 and 7 return the first row as one FileEntity, or null. The kind also decides who
 * releases the query: call releases it for the one-shot kinds, while kinds 1, 2, 6 and 7 leave it
 * bound so call can run again on the same query, and finalize releases it.
 */
package app.files.dao;

import android.database.Cursor;

import app.storage.entity.FileEntity;
import com.quaravex.file_recovery_manager.data.repository.FileType;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class FileQueryTask implements Callable {
    /**
     * Read by both call and finalize, so the same value decides which of the two releases the
     * statement; for any kind, exactly one of them does.
     */
    public final int kind;
    /**
     * The bound query this task owns; once released it goes back to Room's query pool and must not
     * be run again.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only its database field is read, as the target of every query.
     */
    public final FileDaoImpl dao;

    /**
     * Arguments come in the order DAO, query, kind; nothing runs until call.
     */
    public FileQueryTask(FileDaoImpl fileDaoImpl, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.statement = query;
        this.dao = fileDaoImpl;
    }

    @Override
    public final Object call() {
        // Each branch opens its own cursor and closes it in finally, so the cursor is closed even
        // when the mapping throws partway through.
        switch (this.kind) {
            case 0: {
                // false tells Room not to copy the cursor into memory first, and null passes no
                // cancellation signal.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // An empty result gives 0, not null; a first row holding 12 in column 0 gives
                    // 12, and any other columns or rows are ignored.
                    int count = cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                    return count;
                } finally {
                    cursor.close();
                    // Released only after the cursor is closed; from here on the task cannot be
                    // called again.
                    this.statement.release();
                }
            }
            // Same count mapping as kind 0, but the query stays bound after the call, so calling
            // again reruns the same query with the same arguments.
            case 1: {
                // The query is released in finalize()
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int count = cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                    return count;
                } finally {
                    cursor.close();
                }
            }
            // Runs the same code as kind 1, so any difference between the two kinds lies in the
            // query given to the constructor.
            case 2: {
                // The query is released in finalize()
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int count = cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                    return count;
                } finally {
                    cursor.close();
                }
            }
            // Maps every row to a FileEntity; kinds 4, 5, 8 and 9 repeat this code line for line,
            // so a change to the row mapping must be made in all five list branches.
            case 3: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // Each lookup throws if the result lacks that column name, so the query must
                    // select all eight columns under exactly these names; the indexes are found
                    // once and reused for every row.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    // Sized to the row count so the list does not grow while filling; an empty
                    // result returns an empty list, not null.
                    ArrayList<FileEntity> files = new ArrayList<>(cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits every row
                    // starting with the first.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String path = cursor.getString(pathIndex);
                        String name = cursor.getString(nameIndex);
                        long size = cursor.getLong(sizeIndex);
                        long dateModified = cursor.getLong(dateModifiedIndex);
                        // A SQL NULL in type becomes a null name, and a name matching no FileType
                        // constant makes valueOf throw IllegalArgumentException; only names
                        // written as FileInsertAdapter writes them map back cleanly.
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        FileType type = (typeName == null ? null : FileType.valueOf(typeName));
                        if (type != null) {
                            // The two folder columns are read straight into the constructor call,
                            // after the type, matching the column order used by FileInsertAdapter.
                            files.add(new FileEntity(id, path, name, size, dateModified, type, cursor.getString(folderPathIndex), cursor.getString(folderNameIndex)));
                        } else {
                            // A single row without a type fails the whole query; no partial list
                            // is returned, and the finally block still closes the cursor and
                            // releases the query.
                            throw new IllegalStateException("Expected NON-NULL 'com.quaravex.file_recovery_manager.data.repository.FileType', but it was NULL.");
                        }
                    }
                    // Rows come back in cursor order, so any ordering comes from the query's own
                    // SQL.
                    return files;
                } finally {
                    cursor.close();
                    // Releasing here makes kind 3 one-shot, unlike kinds 1, 2, 6 and 7.
                    this.statement.release();
                }
            }
            // Same list mapping and release as kind 3.
            case 4: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    ArrayList<FileEntity> files = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String path = cursor.getString(pathIndex);
                        String name = cursor.getString(nameIndex);
                        long size = cursor.getLong(sizeIndex);
                        long dateModified = cursor.getLong(dateModifiedIndex);
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        FileType type = (typeName == null ? null : FileType.valueOf(typeName));
                        if (type != null) {
                            files.add(new FileEntity(id, path, name, size, dateModified, type, cursor.getString(folderPathIndex), cursor.getString(folderNameIndex)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quaravex.file_recovery_manager.data.repository.FileType', but it was NULL.");
                        }
                    }
                    return files;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Same list mapping and release as kind 3.
            case 5: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    ArrayList<FileEntity> files = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String path = cursor.getString(pathIndex);
                        String name = cursor.getString(nameIndex);
                        long size = cursor.getLong(sizeIndex);
                        long dateModified = cursor.getLong(dateModifiedIndex);
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        FileType type = (typeName == null ? null : FileType.valueOf(typeName));
                        if (type != null) {
                            files.add(new FileEntity(id, path, name, size, dateModified, type, cursor.getString(folderPathIndex), cursor.getString(folderNameIndex)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quaravex.file_recovery_manager.data.repository.FileType', but it was NULL.");
                        }
                    }
                    return files;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Reads at most one row and leaves the query bound for repeated calls, like kind 1.
            case 6: {
                // The query is released in finalize()
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    // Stays null when moveToFirst finds no row; rows after the first are never
                    // read.
                    FileEntity fileEntity = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String path = cursor.getString(pathIndex);
                        String name = cursor.getString(nameIndex);
                        long size = cursor.getLong(sizeIndex);
                        long dateModified = cursor.getLong(dateModifiedIndex);
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        FileType type = (typeName == null ? null : FileType.valueOf(typeName));
                        if (type != null) {
                            fileEntity = new FileEntity(id, path, name, size, dateModified, type, cursor.getString(folderPathIndex), cursor.getString(folderNameIndex));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quaravex.file_recovery_manager.data.repository.FileType', but it was NULL.");
                        }
                    }
                    // Null means no row matched; a non-null result always has a non-null type,
                    // because a row without one throws instead.
                    return fileEntity;
                } finally {
                    cursor.close();
                }
            }
            // Same single-row mapping as kind 6, also keeping its query bound across calls.
            case 7: {
                // The query is released in finalize()
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    FileEntity fileEntity = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String path = cursor.getString(pathIndex);
                        String name = cursor.getString(nameIndex);
                        long size = cursor.getLong(sizeIndex);
                        long dateModified = cursor.getLong(dateModifiedIndex);
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        FileType type = (typeName == null ? null : FileType.valueOf(typeName));
                        if (type != null) {
                            fileEntity = new FileEntity(id, path, name, size, dateModified, type, cursor.getString(folderPathIndex), cursor.getString(folderNameIndex));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quaravex.file_recovery_manager.data.repository.FileType', but it was NULL.");
                        }
                    }
                    return fileEntity;
                } finally {
                    cursor.close();
                }
            }
            // Same list mapping and release as kind 3.
            case 8: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    ArrayList<FileEntity> files = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String path = cursor.getString(pathIndex);
                        String name = cursor.getString(nameIndex);
                        long size = cursor.getLong(sizeIndex);
                        long dateModified = cursor.getLong(dateModifiedIndex);
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        FileType type = (typeName == null ? null : FileType.valueOf(typeName));
                        if (type != null) {
                            files.add(new FileEntity(id, path, name, size, dateModified, type, cursor.getString(folderPathIndex), cursor.getString(folderNameIndex)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quaravex.file_recovery_manager.data.repository.FileType', but it was NULL.");
                        }
                    }
                    return files;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Same list mapping and release as kind 3.
            case 9: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    ArrayList<FileEntity> files = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String path = cursor.getString(pathIndex);
                        String name = cursor.getString(nameIndex);
                        long size = cursor.getLong(sizeIndex);
                        long dateModified = cursor.getLong(dateModifiedIndex);
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        FileType type = (typeName == null ? null : FileType.valueOf(typeName));
                        if (type != null) {
                            files.add(new FileEntity(id, path, name, size, dateModified, type, cursor.getString(folderPathIndex), cursor.getString(folderNameIndex)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quaravex.file_recovery_manager.data.repository.FileType', but it was NULL.");
                        }
                    }
                    return files;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Every kind not listed above, negative values included, runs the one-shot count
            // mapping of kind 0.
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int count = cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                    return count;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }

    // Observable queries (kinds 1, 2, 6 and 7) keep their statement until the task is collected
    @Override
    public void finalize() throws Throwable {
        // Only the four kinds whose call leaves the query bound release it here; the one-shot
        // kinds already released it in call, and releasing again would hand the same query back to
        // the pool twice.
        switch (this.kind) {
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            case 6:
                this.statement.release();
                return;
            case 7:
                this.statement.release();
                return;
            default:
                // Object's finalize does nothing, so one-shot tasks need no work from the
                // collector.
                super.finalize();
                return;
        }
    }
}
