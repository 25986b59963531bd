package app.files.dao;

import app.core.di.EntityInsertAdapter;
import app.core.di.SharedStatement;
import app.core.di.SignOutContinuation;
import app.notifications.FilterNotifications;

import android.os.CancellationSignal;

import com.quaravex.file_recovery_manager.data.AppDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import persistence.RoomTransactions;

public final class NotificationDao {
    public final AppDatabase_Impl database;
    public final EntityInsertAdapter insertAdapter;
    public final SharedStatement sharedStatement;
    public final DeleteRowStatement deleteByIdStatement;
    public final SharedStatement secondaryStatement;

    /**
     * Each statement and adapter is built against the same database instance. The numbers select
     * the variant inside each helper class.
     */
    public NotificationDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 9);
        new SignOutContinuation(database, 3);
        new SharedStatement(database, 26);
        new SharedStatement(database, 27);
        new SharedStatement(database, 28);
        this.sharedStatement = new SharedStatement(database, 29);
        new DeleteRowStatement(database, 0);
        // kind 1 deletes a notification by id.
        this.deleteByIdStatement = new DeleteRowStatement(database, 1);
        new DeleteRowStatement(database, 2);
        this.secondaryStatement = new SharedStatement(database, 25);
    }

    public final Object getAllNotifications(FilterNotifications continuation) {
        // The first argument equals the placeholder count: 0 here, 1 for the category query, 3 for
        // search.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY timestamp DESC", 0);
        return RoomTransactions.execute(this.database, new CancellationSignal(), new NotificationQuery(this, acquire, 0), continuation);
    }

    public final Object getNotificationsByCategory(String category, FilterNotifications continuation) {
        // Rows come back newest first because of timestamp DESC.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE category = ? ORDER BY timestamp DESC", 1);
        acquire.bindString(1, category);
        return RoomTransactions.execute(this.database, new CancellationSignal(), new NotificationQuery(this, acquire, 2), continuation);
    }

    public final Object searchNotifications(String query, FilterNotifications continuation) {
        // The same value is bound to all three LIKE placeholders. No % is added here, so "abc"
        // matches only whole values, while "%abc%" matches any text containing it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE title LIKE ? OR content LIKE ? OR appName LIKE ? ORDER BY timestamp DESC", 3);
        acquire.bindString(1, query);
        acquire.bindString(2, query);
        acquire.bindString(3, query);
        return RoomTransactions.execute(this.database, new CancellationSignal(), new NotificationQuery(this, acquire, 1), continuation);
    }
}
