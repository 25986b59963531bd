package notification.filter

import android.app.Notification
import android.service.notification.StatusBarNotification
import android.util.Log
import app.core.di.DatabaseTask
import app.storage.entity.NotificationEntity
import com.quaravex.file_recovery_manager.service.NotificationListener
import androidx.room.CoroutinesRoom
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
    private val content: String,
    private val notification: Notification,
    private val largeIcon: Ref.ObjectRef<ByteArray?>,
    private val picture: Ref.ObjectRef<ByteArray?>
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
            CoroutinesRoom.execute(
                notificationDao.db, true,
                DatabaseTask(
                    7,
                    notificationDao,
                    NotificationEntity(
                        id = 0L,
                        appName = appName,
                        title = title,
                        packageName = statusBarNotification.packageName,
                        timestamp = statusBarNotification.postTime,
                        isRead = false,
                        notificationKey = statusBarNotification.key,
                        content = content,
                        category = notification.category,
                        largeIcon = largeIcon.element,
                        picture = picture.element
                    )
                )
            )
            Log.d(listener.tag, "Notification saved successfully")
        } catch (e: Exception) {
            Log.e(listener.tag, "Error saving notification", e)
        }
    }
}
