/*
 * Runs one prepared notifications query on Room's executor and turns the cursor into a list.
 * NotificationDao builds an instance with the query it acquired and a kind, then passes it to
 * CoroutinesRoom.execute, which invokes call and uses the result as the suspend method's return
 * value. Kinds 0, 1 and 2 share one row mapping into NotificationEntity, while other kinds collect
 * strings. Every branch closes its cursor and releases the query in a finally block, so an
 * instance owns its query and is good for a single call.
 */
package app.files.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.storage.entity.NotificationEntity;
import androidx.room.RoomSQLiteQuery;

public final class NotificationQuery implements Callable {
    // Cases 0-2 map full notification rows; any other value reads the first column as strings.
    public final int kind;
    /**
     * Released back to Room's pool at the end of call, so it must not be used again afterwards.
     */
    public final RoomSQLiteQuery query;
    public final NotificationDao dao;

    public NotificationQuery(NotificationDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.query = query;
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                NotificationDao notificationDao = this.dao;
                // maybeCopy false returns the live cursor, and the null signal means this read
                // itself cannot be cancelled once started.
                Cursor queryCursor = DBUtil.query(notificationDao.database, this.query, false, null);
                try {
                    // Columns are found by name, so the order of SELECT * does not matter, but a
                    // missing column throws IllegalArgumentException; the finally block still
                    // closes the cursor and releases the query.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryCursor, "content");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryCursor, "packageName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryCursor, "timestamp");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryCursor, "isRead");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryCursor, "notificationKey");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryCursor, "appName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryCursor, "category");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryCursor, "largeIcon");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryCursor, "picture");
                    // Sized to the row count; an empty result yields an empty list, never null.
                    arrayList = new ArrayList(queryCursor.getCount());
                    while (queryCursor.moveToNext()) {
                        // Arguments must follow the NotificationEntity constructor order. isRead
                        // is stored as an integer, so 1 becomes true and 0 false; only category,
                        // largeIcon and picture are checked for NULL, the other columns are read
                        // directly.
                        arrayList.add(new NotificationEntity(queryCursor.getLong(columnIndexOrThrow), queryCursor.getString(columnIndexOrThrow2), queryCursor.getString(columnIndexOrThrow3), queryCursor.getString(columnIndexOrThrow4), queryCursor.getLong(columnIndexOrThrow5), queryCursor.getInt(columnIndexOrThrow6) != 0, queryCursor.getString(columnIndexOrThrow7), queryCursor.getString(columnIndexOrThrow8), queryCursor.isNull(columnIndexOrThrow9) ? null : queryCursor.getString(columnIndexOrThrow9), queryCursor.isNull(columnIndexOrThrow10) ? null : queryCursor.getBlob(columnIndexOrThrow10), queryCursor.isNull(columnIndexOrThrow11) ? null : queryCursor.getBlob(columnIndexOrThrow11)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the query is released, on success and on any
                    // exception alike.
                    queryCursor.close();
                    this.query.release();
                }
            // Same mapping as case 0; searchNotifications uses this kind.
            case 1:
                NotificationDao notificationDao2 = this.dao;
                Cursor queryCursor2 = DBUtil.query(notificationDao2.database, this.query, false, null);
                try {
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "id");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "title");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "content");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "packageName");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "timestamp");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "isRead");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "notificationKey");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "appName");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "category");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "largeIcon");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(queryCursor2, "picture");
                    arrayList = new ArrayList(queryCursor2.getCount());
                    while (queryCursor2.moveToNext()) {
                        arrayList.add(new NotificationEntity(queryCursor2.getLong(columnIndexOrThrow12), queryCursor2.getString(columnIndexOrThrow13), queryCursor2.getString(columnIndexOrThrow14), queryCursor2.getString(columnIndexOrThrow15), queryCursor2.getLong(columnIndexOrThrow16), queryCursor2.getInt(columnIndexOrThrow17) != 0, queryCursor2.getString(columnIndexOrThrow18), queryCursor2.getString(columnIndexOrThrow19), queryCursor2.isNull(columnIndexOrThrow20) ? null : queryCursor2.getString(columnIndexOrThrow20), queryCursor2.isNull(columnIndexOrThrow21) ? null : queryCursor2.getBlob(columnIndexOrThrow21), queryCursor2.isNull(columnIndexOrThrow22) ? null : queryCursor2.getBlob(columnIndexOrThrow22)));
                    }
                    return arrayList;
                } finally {
                    queryCursor2.close();
                    this.query.release();
                }
            // Same mapping again; getNotificationsByCategory uses this kind.
            case 2:
                NotificationDao notificationDao3 = this.dao;
                Cursor queryCursor3 = DBUtil.query(notificationDao3.database, this.query, false, null);
                try {
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "id");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "title");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "content");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "packageName");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "timestamp");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "isRead");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "notificationKey");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "appName");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "category");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "largeIcon");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(queryCursor3, "picture");
                    arrayList = new ArrayList(queryCursor3.getCount());
                    while (queryCursor3.moveToNext()) {
                        arrayList.add(new NotificationEntity(queryCursor3.getLong(columnIndexOrThrow23), queryCursor3.getString(columnIndexOrThrow24), queryCursor3.getString(columnIndexOrThrow25), queryCursor3.getString(columnIndexOrThrow26), queryCursor3.getLong(columnIndexOrThrow27), queryCursor3.getInt(columnIndexOrThrow28) != 0, queryCursor3.getString(columnIndexOrThrow29), queryCursor3.getString(columnIndexOrThrow30), queryCursor3.isNull(columnIndexOrThrow31) ? null : queryCursor3.getString(columnIndexOrThrow31), queryCursor3.isNull(columnIndexOrThrow32) ? null : queryCursor3.getBlob(columnIndexOrThrow32), queryCursor3.isNull(columnIndexOrThrow33) ? null : queryCursor3.getBlob(columnIndexOrThrow33)));
                    }
                    return arrayList;
                } finally {
                    queryCursor3.close();
                    this.query.release();
                }
            default:
                NotificationDao notificationDao4 = this.dao;
                // Expects the query's first column to hold text and ignores any other column: each
                // row adds one string, so three rows give a three-element list.
                Cursor queryCursor4 = DBUtil.query(notificationDao4.database, this.query, false, null);
                try {
                    // Like the entity branches, an empty result gives an empty list, and the
                    // cursor is closed and the query released in finally.
                    arrayList = new ArrayList(queryCursor4.getCount());
                    while (queryCursor4.moveToNext()) {
                        arrayList.add(queryCursor4.getString(0));
                    }
                    return arrayList;
                } finally {
                    queryCursor4.close();
                    this.query.release();
                }
        }
    }
}
