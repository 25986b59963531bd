package app.core.di;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The database's shared one-statement writes, chosen by kind: 22 empties files, 23 deletes one file
 * row by path, 24 empties folders (the scan refills both tables).
 */
public final class DatabaseStatement extends SharedSQLiteStatement {
    public final int kind;

    public DatabaseStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 22:
                return "DELETE FROM files";
            case 23:
                return "DELETE FROM files WHERE path = ?";
            case 24:
                return "DELETE FROM folders";
            default:
                throw new IllegalArgumentException("no statement of kind " + kind);
        }
    }
}
