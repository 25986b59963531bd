/*
 * Prepares the notifications screen in several steps. It sets mutableEnabled, then prunes
 * notifications older than thirty days and runs search with the given id. It fills mutableResults
 * with the installed apps that appear in the selected set, and loads the distinct categories into
 * mutableItems. The pruning and the app scan are launched in viewModelScope and are not awaited,
 * so search and the category query can run before either has finished.
 */
package app.notifications

import android.content.pm.PackageManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SocialApp

suspend fun NotificationsViewModel.initNotifications(selectedId: String?) {
    try {
        mutableEnabled.value = true
        viewModelScope.launch {
            notificationDao.let { dao ->
                dao.db.withTransaction {
                    // The cutoff is now minus 30L*24*60*60*1000 = 2,592,000,000 ms, so rows older
                    // than thirty days are passed to deleteOldNotifications.
                    val thirtyDaysAgo = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000)
                    dao.deleteOldNotifications(thirtyDaysAgo)
                }
            }
        }
        search(selectedId)

        NotificationsViewModel.loadSelectedApps()
        // The IO dispatcher keeps the package listing and icon loading off the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            val pm = context.packageManager
            // loadSelectedApps is evaluated again for each installed app inside the filter.
            val apps = pm.getInstalledApplications(0)
                .filter { it.packageName in NotificationsViewModel.loadSelectedApps() }
                .map { app ->
                    SocialApp(
                        packageName = app.packageName,
                        appIcon = try {
                            pm.getApplicationIcon(app.packageName)
                        } catch (e: PackageManager.NameNotFoundException) {
                            // If the package can no longer be found, the bundled default icon is
                            // used instead.
                            ContextCompat.getDrawable(context, R.drawable.ic_app_default)
                        }
                    )
                }
            mutableResults.value = apps
        }

        mutableItems.value = notificationDao.let { dao ->
            val query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT DISTINCT category FROM notifications WHERE category IS NOT NULL",
                0
            )
            val signal = CancellationSignal()
            // The Callable runs as a non-transactional Room call, and the finally blocks close the
            // cursor and release the query even if reading fails.
            CoroutinesRoom.execute(dao.db, false, signal, Callable {
                try {
                    dao.db.query(query)
                        .let { cursor ->
                            try {
                                mutableListOf<String>().apply {
                                    while (true) {
                                        if (cursor.moveToNext() == false) break
                                        add(cursor.getString(0))
                                    }
                                }.toList()
                            } finally {
                                cursor.close()
                            }
                        }
                } finally {
                    query.release()
                }
            })
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Exceptions are printed rather than rethrown, and the screen is marked as not enabled
        // again.
        mutableEnabled.value = false
    }
}
