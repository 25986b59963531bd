/*
 * Posts a high-priority notification with the given title and text that opens MainActivity when
 * tapped and is removed on tap.
 */
package app.recovery

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.util.concurrent.atomic.AtomicInteger

abstract class NotificationHelper {
    companion object {
        const val REQUEST_CODE = 0

        private val notificationId = AtomicInteger(0)

        fun showNotification(context: Context, title: String, message: String) {
            val channelId = "file_recovery_notification"
            // Creating a channel that already exists only updates its name and description, so
            // recreating it on every call changes nothing.
            val channel = NotificationChannel(
                    channelId,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                .apply {
                    description = context.getString(R.string.app_name)
                }

            val notificationManager: NotificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)

            val intent = Intent(context, MainActivity::class.java)
                .apply {
                    // NEW_TASK is required when starting an activity from a non-activity context;
                    // CLEAR_TASK removes any existing task, so a tap starts MainActivity at the
                    // root.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

            // The intent carries no extras and the request code is fixed, so repeated calls get an
            // equal PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_allfile)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // A fixed id means each call replaces the notification already shown instead of adding
            // another.
            context.getSystemService(NotificationManager::class.java)
                .notify(99999, builder.build())
        }
    }
}
