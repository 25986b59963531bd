/*
 * Loads notifications from the DAO using the first source that applies, sorts them with
 * AppComparator, keeps only entries whose packageName is in the given list, and publishes the
 * result to mutableApps while mutableLoading is set.
 */
package app.notifications

import com.quaravex.file_recovery_manager.features.notifications.NotificationsViewModel
import kotlin.coroutines.cancellation.CancellationException

suspend fun NotificationsViewModel.filterNotifications(packages: List<String>) {
    try {
        mutableLoading.value = true
        when {
            // A non-empty search query takes priority over a selected app; the query is wrapped in
            // % on both sides.
            searchQuery.value.isNotEmpty() -> {
                mutableApps.value = notificationDao.findBySearch("%${searchQuery.value}%")
                    .sortedWith(AppComparator(1))
                    .filter { it.packageName in packages }
            }
            selectedAppId.value != null -> {
                mutableApps.value = notificationDao.findByPackage(selectedAppId.value!!)
                    .sortedWith(AppComparator(1))
                    .filter { it.packageName in packages }
            }
            else -> {
                mutableApps.value = notificationDao.findAll()
                    .sortedWith(AppComparator(1))
                    .filter { it.packageName in packages }
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops; other errors are only printed,
        // and mutableApps keeps its old value.
        if (e is CancellationException) throw e
        e.printStackTrace()
    } finally {
        mutableLoading.value = false
        // Both flags are reset whether loading succeeded or failed.
        mutableEnabled.value = false
    }
}
