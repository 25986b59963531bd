/*
 * Builds the name-sorted list of launchable apps offered for notification selection. Saved package
 * names are read from preferences as JSON. Activities come from LauncherApps across all user
 * profiles, or, when that service is unavailable, from a launcher intent query. They are converted
 * in parallel groups of five, then filtered and sorted.
 */
package app.notifications

import android.content.Context
import android.content.pm.LauncherApps
import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.content.ContextWrapper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.recovery.AppPreferences

suspend fun loadLaunchableAppsSuspend(fragment: NotificationMessageSelectFragment, injected: ContextWrapper) = coroutineScope {
    val selectedPackagesJson = fragment.appPref.preferences.getString("selected_notification_apps", "[]") as String
    // Malformed JSON is treated as having no saved packages.
    val selectedPackages = try {
        Gson().fromJson<List<String>>(selectedPackagesJson, object : TypeToken<List<String>>() {}.type)
    } catch (e: Exception) {
        emptyList<String>()
    }
    val compat = injected.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps
    val loadedApps =
        if (compat == null) {
            val pm = injected.packageManager
            val launcherIntent = android.content.Intent(android.content.Intent.ACTION_MAIN, null).apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) }
            // Chunks of five run as sibling async jobs inside coroutineScope. awaitAll keeps chunk
            // order, and a failure in any chunk cancels the rest and propagates.
            pm.queryIntentActivities(launcherIntent, 0)
                .chunked(5)
                .map { chunk -> async { computeLoadedAppChunk(chunk, pm, selectedPackages) } }
                .awaitAll()
                .flatten()
        } else {
            // Passing null as the package to getActivityList lists every launchable activity for
            // that profile.
            compat.profiles
                .flatMap { compat.getActivityList(null, it) }
                .chunked(5)
                .map { chunk -> async { computeCompatAppsChunk(chunk, selectedPackages) } }
                .awaitAll()
                .flatten()
        }
    // Falls back to every loaded app when the filter leaves nothing
    val filteredApps = if (!AppPreferences.defaultLoader.getConfig().isAllAppsAllowed()) loadedApps.filter { app -> NotificationMessageSelectFragment.messagingApps.contains(app.packageName) } else loadedApps
    filteredApps.ifEmpty { loadedApps }.sortedWith(
        AppComparator(0),
    )
}
