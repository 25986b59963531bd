/*
 * Turns launcher activities into NotificationApp entries, taking package name, label text and the
 * icon for density 0, and marks an entry selected when its package is in selectedPackages.
 */
package app.notifications

import android.content.pm.LauncherActivityInfo
import unnamed.NotificationApp

class AppInfoLoader(
    private val launcherActivities: List<LauncherActivityInfo>,
    private val selectedPackages: List<String>
) {
    fun load(): List<NotificationApp> {
        return launcherActivities.map {
            NotificationApp(
                packageName = it.componentName.packageName,
                appName = it.label.toString(),
                appIcon = it.getIcon(0),
                isSelected = it.componentName.packageName in selectedPackages
            )
        }
    }
}
