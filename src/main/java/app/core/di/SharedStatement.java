package app.core.di;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Reusable statements of the notifications DAO, picked by kind: 25 deletes rows older than a
 * timestamp, 26 deletes every row, 29 marks one row read by id. Values are bound by the caller. The
 * DAO also builds kinds 27 and 28, whose SQL nothing in the app runs.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 25:
                return "DELETE FROM notifications WHERE timestamp < ?";
            case 26:
                return "DELETE FROM notifications";
            case 29:
                return "UPDATE notifications SET isRead = 1 WHERE id = ?";
            default:
                throw new IllegalStateException("no statement of kind " + kind);
        }
    }
}
