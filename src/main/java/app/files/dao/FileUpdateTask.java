/*
 * Wraps one write of the DAO in its own transaction: call acquires a shared statement, binds the
 * id, runs it, commits, and hands the statement back, in that order.
 */
package app.files.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Runs one write that takes a single file id. Kind 0 uses the DAO's statement and any other kind
 * its secondStatement. Both bind fileId to parameter 1 and return Unit.INSTANCE.
 */
public final class FileUpdateTask implements Callable {
    public final int kind;
    public final long fileId;
    /**
     * Supplies database, statement and secondStatement; these three fields are all that is read
     * from it.
     */
    public final NotificationDao dao;

    public FileUpdateTask(NotificationDao signedOutState, long j, int i) {
        this.kind = i;
        this.fileId = j;
        this.dao = signedOutState;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                SharedSQLiteStatement sharedStatement = this.dao.statement;
                RoomDatabase database = this.dao.database;
                // acquire hands out the DAO's shared compiled statement, so the matching release
                // below has to run on every path.
                SupportSQLiteStatement boundStatement = sharedStatement.acquire();
                boundStatement.bindLong(1, this.fileId);
                try {
                    database.beginTransaction();
                    try {
                        // The count of changed rows is dropped, so a call that matches no rows,
                        // for example an id with no such row, still returns Unit.
                        boundStatement.executeUpdateDelete();
                        // If executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the write back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally, so the statement is handed back even if
                    // beginTransaction throws.
                    sharedStatement.release(boundStatement);
                }
            }
            default: {
                SharedSQLiteStatement sharedStatement = this.dao.secondStatement;
                RoomDatabase database = this.dao.database;
                SupportSQLiteStatement boundStatement = sharedStatement.acquire();
                boundStatement.bindLong(1, this.fileId);
                try {
                    database.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(boundStatement);
                }
            }
        }
    }
}
