package app.files.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.storage.entity.SavedFileEntity;
import java.util.ArrayList;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.storage.entity.NotificationEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * The two write kinds of app.core.di.DatabaseTask (a merged Callable whose other kinds are
 * Lottie/WorkManager/billing copies) that the messages listener and the Your-files screens run:
 * 7 inserts one notification, 8 reads the saved_files rows of a query, 10 deletes one saved_files
 * row by path (1 the same, given the row). Same kinds and
 * argument order as DatabaseTask, so callers name it under that name.
 */
public final class DaoTask implements Callable<Object> {
    private final int taskType;
    private final Object source;
    private final Object payload;

    public DaoTask(int taskType, Object source, Object payload) {
        this.taskType = taskType;
        this.source = source;
        this.payload = payload;
    }

    /** YourFilesLoader's form: kind 1 deletes the saved_files row of one SavedFileEntity. */
    public DaoTask(Object source, Object payload, int taskType) {
        this(taskType, source, payload instanceof SavedFileEntity ? ((SavedFileEntity) payload).getFilePath() : payload);
    }

    @Override
    public Object call() {
        if (taskType == 7) {
            NotificationDao dao = (NotificationDao) source;
            RoomDatabase db = dao.database;
            db.beginTransaction();
            try {
                dao.insertAdapter.insert((NotificationEntity) payload);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return Unit.INSTANCE;
        }
        RecoveryRepository repo = (RecoveryRepository) source;
        RoomDatabase db = repo.database;
        if (taskType == 8) {
            // The query stays acquired: a Room flow runs this again on every table change.
            Cursor cursor = DBUtil.query(db, (RoomSQLiteQuery) payload, false, null);
            try {
                int path = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                int name = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                int type = CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
                int size = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                int modified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
                int saved = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                ArrayList<SavedFileEntity> files = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    files.add(new SavedFileEntity(cursor.getString(path), cursor.getString(name), cursor.getString(type),
                            cursor.getLong(size), cursor.getLong(modified), cursor.getLong(saved)));
                }
                return files;
            } finally {
                cursor.close();
            }
        }
        SupportSQLiteStatement stmt = repo.deleteStatement.acquire();
        stmt.bindString(1, (String) payload);
        try {
            db.beginTransaction();
            try {
                stmt.execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            repo.deleteStatement.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
