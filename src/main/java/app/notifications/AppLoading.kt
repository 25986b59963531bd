package app.notifications

import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.recovery.AppPreferences
import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment
import unnamed.NotificationApp

// The pieces LoadLaunchableAppsSuspend runs for each chunk of launcher activities, and the
// picker's preferences.

/** Apps of launcher activities found through PackageManager; unreadable ones are left out. */
fun computeLoadedAppChunk(chunk: List<ResolveInfo>, pm: PackageManager, selectedPackages: List<String>): List<NotificationApp> =
    ResolveInfoLoader(chunk, pm, selectedPackages).load()

/** Apps of launcher activities found through LauncherApps. */
fun computeCompatAppsChunk(chunk: List<LauncherActivityInfo>, selectedPackages: List<String>): List<NotificationApp> =
    AppInfoLoader(chunk, selectedPackages).load()

/** The preferences under the name the picker helpers read. */
val NotificationMessageSelectFragment.appPref: AppPreferences get() = appPreferences
