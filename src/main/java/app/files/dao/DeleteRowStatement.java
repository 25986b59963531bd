/*
 * Supplies the SQL for a reusable Room delete statement, chosen by kind: notifications rows by
 * category, id or packageName, or saved_files rows by filePath.
 */
package app.files.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteRowStatement extends SharedSQLiteStatement {
    public final int kind;

    public DeleteRowStatement(RoomDatabase workDatabase2, int i) {
        super(workDatabase2);
        // kind is assigned only after super returns, so createQuery must not be called from the
        // superclass constructor.
        this.kind = i;
    }

    @Override // persistence.RoomStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM notifications WHERE category = ?";
            case 1:
                return "DELETE FROM notifications WHERE id = ?";
            case 2:
                return "DELETE FROM notifications WHERE packageName = ?";
            default:
                return "DELETE FROM saved_files WHERE filePath = ?";
        }
    }
}
