/*
 * Builds Room's UPDATE statement for a notification or a saved file, chosen by kind, and binds it
 * from one entity. The SET values come from EntityInsertAdapter's column binders at index 1
 * onward, and one more index carries the key for the WHERE clause.
 */
package app.core.di;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.entity.NotificationEntity;
import app.storage.entity.SavedFileEntity;

/**
 * The update adapters of the app's DAOs, picked by kind: 3 a notifications row by id, 4 a
 * saved_files row by filePath. Every column is rewritten from the entity.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SignOutContinuation extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public SignOutContinuation(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 3:
                return "UPDATE OR ABORT `notifications` SET `id` = ?,`title` = ?,`content` = ?,`packageName` = ?,`timestamp` = ?,`isRead` = ?,`notificationKey` = ?,`appName` = ?,`category` = ?,`largeIcon` = ?,`picture` = ? WHERE `id` = ?";
            case 4:
                return "UPDATE OR ABORT `saved_files` SET `filePath` = ?,`fileName` = ?,`fileType` = ?,`fileSize` = ?,`lastModified` = ?,`savedAt` = ? WHERE `filePath` = ?";
            default:
                throw new IllegalStateException("no update adapter of kind " + kind);
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 3) {
            NotificationEntity e = (NotificationEntity) entity;
            EntityInsertAdapter.NotificationColumns.bind(statement, e, 1);
            // Index 12 is the WHERE id. It is the same entity's id that was written at index 1, so
            // the row keeps its key; for example, id 7 rewrites row 7.
            statement.bindLong(12, e.getId());
        } else {
            SavedFileEntity e = (SavedFileEntity) entity;
            EntityInsertAdapter.SavedFileColumns.bind(statement, e, 1);
            // Index 7 matches the row by the entity's current filePath, so a row is found only
            // under the path the entity now holds.
            statement.bindString(7, e.getFilePath());
        }
    }
}
