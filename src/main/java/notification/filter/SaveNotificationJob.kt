package notification.filter

import android.app.Notification
import android.service.notification.StatusBarNotification
import android.util.Log
import app.core.di.DatabaseTask
import app.storage.entity.NotificationEntity
import com.quaravex.file_recovery_manager.service.NotificationListener
import database.RoomTransactions
import kotlin.jvm.internal.Ref

/**
 * Stores one notification as a NotificationEntity. The icons come in Ref holders, so their values
 * are read when run builds the entity, not at construction.
 */
class SaveNotificationJob(
    private val listener: NotificationListener,
    private val appName: String,
    private val title: String,
    private val statusBarNotification: StatusBarNotification,
    private val channelId: String,
    private val notification: Notification,
    private val smallIcon: Ref.ObjectRef<ByteArray?>,
    private val largeIcon: Ref.ObjectRef<ByteArray?>
) {
    /**
     * Any exception from the insert is logged and swallowed, so callers never see a failure.
     */
    suspend fun run() {
        try {
            // The entity is written with id 0 and processed false; category stays null when the
            // notification has none.
            val notificationDao = listener.notificationDao
            // Insert the entity through the dao's database
            RoomTransactions.perform(
                notificationDao.db,
                DatabaseTask(
                    7,
                    notificationDao,
                    NotificationEntity(
                        id = 0L,
                        appName = appName,
                        title = title,
                        iconPkg = statusBarNotification.packageName,
                        postTime = statusBarNotification.postTime,
                        processed = false,
                        key = statusBarNotification.key,
                        channelId = channelId,
                        category = notification.category,
                        smallIcon = smallIcon.element,
                        largeIcon = largeIcon.element
                    )
                )
            )
            Log.d(listener.tag, "Notification saved successfully")
        } catch (e: Exception) {
            Log.e(listener.tag, "Error saving notification", e)
        }
    }
}
