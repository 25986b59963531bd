/*
 * Reads the distinct non-null category values from the notifications table through Room and stores
 * them as a list in mutableItems. Errors are printed and leave mutableItems unchanged.
 */
package app.notifications

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel
import java.util.concurrent.Callable

suspend fun NotificationsViewModel.loadNotificationCategories() {
    try {
        mutableItems.value = notificationDao.let { dao ->
            val query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT DISTINCT category FROM notifications WHERE category IS NOT NULL",
                0
            )
            val signal = CancellationSignal()
            // With inTransaction set to false, the Callable runs as a plain Room query and this
            // function suspends until it returns.
            CoroutinesRoom.execute(dao.db, false, signal, Callable {
                try {
                    dao.db.query(query)
                        .let { cursor ->
                            try {
                                mutableListOf<String>().apply {
                                    while (true) {
                                        // Column 0 is read row by row until moveToNext reports no
                                        // more rows, so an empty table yields an empty list.
                                        if (cursor.moveToNext() == false) break
                                        add(cursor.getString(0))
                                    }
                                }.toList()
                            } finally {
                                cursor.close()
                            }
                        }
                } finally {
                    // Releasing happens after the cursor is closed, including when the read
                    // throws.
                    query.release()
                }
            })
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
