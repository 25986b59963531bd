/*
 * Builds Room's insert statement for one entity type, chosen by kind, and fills its placeholders
 * from an entity. Room asks createQuery for the SQL, then calls bind for each entity to insert.
 * bind hands the work to the two nested column binders, which SignOutContinuation also uses for
 * its UPDATE statements, so both writers put the columns in the same order.
 */
package app.core.di;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.entity.NotificationEntity;
import app.storage.entity.SavedFileEntity;

/**
 * The insert adapters of the app's DAOs, picked by kind: 9 notifications (an id of 0 lets SQLite
 * pick the next one), 10 saved_files. A row with the same key replaces the old one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 9:
                // Example: an entity with id 0 binds 0 at index 1, nullif turns it into NULL, and
                // SQLite assigns a fresh id. An id of 5 is kept, and an existing row 5 is
                // replaced.
                return "INSERT OR REPLACE INTO `notifications` (`id`,`title`,`content`,`packageName`,`timestamp`,`isRead`,`notificationKey`,`appName`,`category`,`largeIcon`,`picture`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `saved_files` (`filePath`,`fileName`,`fileType`,`fileSize`,`lastModified`,`savedAt`) VALUES (?,?,?,?,?,?)";
            default:
                throw new IllegalStateException("no insert adapter of kind " + kind);
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Any kind other than 9 is treated as saved_files here; an unknown kind has already thrown
        // in createQuery when Room built the statement.
        if (kind == 9) {
            NotificationColumns.bind(statement, (NotificationEntity) entity, 1);
        } else {
            SavedFileColumns.bind(statement, (SavedFileEntity) entity, 1);
        }
    }

    /** Binds the eleven notification columns from index first on, in table order. */
    static final class NotificationColumns {
        /**
         * With first = 1 the indexes run from 1 to 11, matching the placeholders of the kind-9
         * INSERT and the SET part of the kind-3 UPDATE; isRead is stored as 1 or 0.
         */
        static void bind(SupportSQLiteStatement s, NotificationEntity e, int first) {
            s.bindLong(first, e.getId());
            s.bindString(first + 1, e.getTitle());
            s.bindString(first + 2, e.getContent());
            s.bindString(first + 3, e.getPackageName());
            s.bindLong(first + 4, e.getTimestamp());
            s.bindLong(first + 5, e.isRead() ? 1 : 0);
            s.bindString(first + 6, e.getNotificationKey());
            s.bindString(first + 7, e.getAppName());
            // category, largeIcon and picture are checked for null, and a missing one is bound as
            // SQL NULL.
            if (e.getCategory() == null) s.bindNull(first + 8); else s.bindString(first + 8, e.getCategory());
            if (e.getLargeIcon() == null) s.bindNull(first + 9); else s.bindBlob(first + 9, e.getLargeIcon());
            if (e.getPicture() == null) s.bindNull(first + 10); else s.bindBlob(first + 10, e.getPicture());
        }
    }

    /** Binds the six saved_files columns from index first on, in table order. */
    static final class SavedFileColumns {
        static void bind(SupportSQLiteStatement s, SavedFileEntity e, int first) {
            s.bindString(first, e.getFilePath());
            s.bindString(first + 1, e.getFileName());
            s.bindString(first + 2, e.getFileType());
            s.bindLong(first + 3, e.getFileSize());
            s.bindLong(first + 4, e.getLastModified());
            s.bindLong(first + 5, e.getSavedAt());
        }
    }
}
