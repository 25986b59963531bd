package notification.filter

import android.app.Notification
import android.service.notification.StatusBarNotification
import com.quaravex.file_recovery_manager.service.NotificationListener

class ActiveNotificationsFilter(
    private val activeNotifications: Array<StatusBarNotification>,
    private val listener: NotificationListener
) {
    fun filter() {
        for (statusBarNotification in activeNotifications) {
            val notification = statusBarNotification.notification
            // Group summaries are skipped, so only individual notifications are processed.
            if ((notification.flags and Notification.FLAG_GROUP_SUMMARY) == 0) {
                // Age is in milliseconds; one posted exactly maxNotificationAgeMillis ago is still
                // processed.
                val age = System.currentTimeMillis() - statusBarNotification.postTime
                if (age <= listener.maxNotificationAgeMillis) {
                    val category = notification.category
                    // Check if category exists and is in ignored list
                    if (category != null && listener.shouldIgnoredCategory.contains(category)) {
                        continue
                    }
                    // Process notification
                    listener.processNotification(statusBarNotification)
                }
            }
        }
    }
}
