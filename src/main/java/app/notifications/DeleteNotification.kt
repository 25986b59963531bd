/*
 * Removes one stored notification in a Room transaction, then calls search with an empty query.
 */
package app.notifications

import androidx.room.withTransaction
import app.storage.entity.NotificationEntity
import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel

suspend fun NotificationsViewModel.deleteNotification(notification: NotificationEntity) {
    notificationDao.let { dao ->
        dao.db.withTransaction {
            // Only the entity's id is used to pick the row.
            dao.deleteById(notification.id)
        }
    }
    search("")
}
