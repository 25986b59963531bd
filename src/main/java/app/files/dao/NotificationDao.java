/*
 * Gives coroutine callers read access to the notifications table. Each query method acquires a
 * pooled RoomSQLiteQuery, binds its arguments and hands it with a NotificationQuery to
 * CoroutinesRoom.execute, which runs the callable off the caller's thread and resumes the
 * continuation with a list of NotificationEntity rows, newest first. The constructor builds the
 * insert adapter and the shared write statements against the same database. NotificationQuery
 * closes the cursor and releases the query, so these methods must not release it themselves.
 */
package app.files.dao;

import app.core.di.EntityInsertAdapter;
import app.core.di.SharedStatement;
import app.core.di.SignOutContinuation;
import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

public final class NotificationDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final SharedStatement sharedStatement;
    public final DeleteRowStatement deleteByIdStatement;
    public final SharedStatement secondaryStatement;
    /** The names FileUpdateTask reads: kind 0 runs statement, any other kind secondStatement. */
    public final SharedStatement statement;
    public final SharedStatement secondStatement;
    public final SharedStatement deleteAllStatement;

    public NotificationDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 9);
        new SignOutContinuation(database, 3);
        this.deleteAllStatement = new SharedStatement(database, 26);
        new SharedStatement(database, 27);
        new SharedStatement(database, 28);
        this.sharedStatement = new SharedStatement(database, 29);
        new DeleteRowStatement(database, 0);
        // Kind 1 compiles "DELETE FROM notifications WHERE id = ?", bound at index 1.
        this.deleteByIdStatement = new DeleteRowStatement(database, 1);
        new DeleteRowStatement(database, 2);
        this.secondaryStatement = new SharedStatement(database, 25);
        // These aliases must come after the fields they copy: reading sharedStatement or
        // secondaryStatement any earlier would store null.
        this.statement = this.sharedStatement;
        this.secondStatement = this.secondaryStatement;
    }

    public final Object getAllNotifications(Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY timestamp DESC", 0);
        // Passing false runs the read outside a transaction, and the CancellationSignal lets Room
        // cancel the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new NotificationQuery(this, acquire, 0), continuation);
    }

    public final Object getNotificationsByCategory(String category, Continuation continuation) {
        // The second argument to acquire is the placeholder count, so it must match the single ?
        // bound below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE category = ? ORDER BY timestamp DESC", 1);
        acquire.bindString(1, category);
        // Kind 2 maps rows the same way as kind 0, so a list of NotificationEntity comes back.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new NotificationQuery(this, acquire, 2), continuation);
    }

    public final Object searchNotifications(String query, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE title LIKE ? OR content LIKE ? OR appName LIKE ? ORDER BY timestamp DESC", 3);
        // The string is bound unchanged to all three LIKE placeholders, so wildcards must come
        // from the caller: "%bank%" matches a title "My bank alert", while "bank" alone matches
        // only a field equal to it.
        acquire.bindString(1, query);
        acquire.bindString(2, query);
        acquire.bindString(3, query);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new NotificationQuery(this, acquire, 1), continuation);
    }

    /** The database the queries run on; Kotlin callers read it as db. */
    public final RoomDatabase getDb() {
        return database;
    }
}
