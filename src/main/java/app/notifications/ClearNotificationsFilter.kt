/*
 * Deletes every stored notification in one Room transaction, then calls search with an empty
 * query.
 */
package app.notifications

import androidx.room.withTransaction
import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel

suspend fun NotificationsViewModel.clearNotificationsFilter() {
    notificationDao.let { dao ->
        dao.db.withTransaction {
            dao.deleteAll()
        }
    }
    search("")
}
