package notifications

import app.storage.entity.NotificationEntity

/**
 * The row callbacks of the clear-data list. That list only shows what "Delete all" will remove,
 * so tapping, deleting, checking or copying a single row does nothing there.
 */
object ClearDataItemActions {
    val itemClick: (NotificationEntity) -> Unit = {}
    val deleteClick: (NotificationEntity) -> Unit = {}
    val checkChanged: (NotificationEntity) -> Unit = {}
    val copyClick: (NotificationEntity) -> Unit = {}
}
