/*
 * Runs as a WorkManager coroutine job that posts one notification, with title and text from string
 * resources, through NotificationHelper. Any Exception thrown while reading the strings or showing
 * the notification becomes Result.failure, which WorkManager does not retry; otherwise the job
 * reports success.
 */
package com.quaravex.file_recovery_manager.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.recovery.NotificationHelper

class NotificationAlertWorker(
    context: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            val title = applicationContext.getString(R.string.title_alert_notification)
            val text = applicationContext.getString(R.string.content_alert_notification)
            NotificationHelper.showNotification(
                applicationContext,
                title,
                text
            )
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
