/*
 * Runs one prepared query against the database held by a PendingAdItem and maps the cursor by
 * kind. Kind 0 reads folders by column name, kinds 1 and 2 return a count, and every other kind
 * reads folders by column position. Every branch closes the cursor and releases the query in
 * finally, so calling a task a second time would run a query that has already been released.
 */
package app.files.dao;

import android.database.Cursor;

import app.storage.entity.FolderEntity;
import com.quaravex.file_recovery_manager.data.AppDatabase_Impl;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class FolderQueryTask implements Callable {
    public final int kind;
    public final RoomSQLiteQuery statement;
    /**
     * Its db field must hold an AppDatabase_Impl, since every branch casts it, and a different
     * type throws ClassCastException.
     */
    public final PendingAdItem database;

    public FolderQueryTask(PendingAdItem pendingAdItem, RoomSQLiteQuery query, int i) {
        this.database = pendingAdItem;
        this.statement = query;
        this.kind = i;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.database.db, this.statement, false, null);
                try {
                    // Throws if folderPath, folderName or fileCount is missing from the result, so
                    // the query must use these exact column names or aliases.
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                    int fileCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileCount");
                    // Each row becomes one FolderEntity; an empty result yields an empty list, not
                    // null.
                    ArrayList<FolderEntity> folders = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        folders.add(new FolderEntity(cursor.getString(folderPathIndex), cursor.getString(folderNameIndex), cursor.getInt(fileCountIndex)));
                    }
                    return folders;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 1: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.database.db, this.statement, false, null);
                try {
                    // No row gives 0; otherwise the result is the int in the first column of the
                    // first row.
                    int count = cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                    return count;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Runs the same code as kind 1, so only the query given to the constructor can make
            // the two kinds differ.
            case 2: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.database.db, this.statement, false, null);
                try {
                    int count = cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                    return count;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            default: {
                // Columns are read by position: folder path, folder name, file count
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.database.db, this.statement, false, null);
                try {
                    ArrayList<FolderEntity> folders = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Unlike kind 0, no column names are checked, so a query that selects
                        // these three values in another order fills the wrong fields without any
                        // error.
                        String folderPath = cursor.getString(0);
                        String folderName = cursor.getString(1);
                        int fileCount = cursor.getInt(2);
                        folders.add(new FolderEntity(folderPath, folderName, fileCount));
                    }
                    return folders;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }
}
