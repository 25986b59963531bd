/*
 * Builds NotificationApp entries from resolved activities, loading label and icon through the
 * PackageManager and marking those whose package is in selectedPackages.
 */
package app.notifications

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import unnamed.NotificationApp

class ResolveInfoLoader(
    private val resolveInfos: List<ResolveInfo>,
    private val packageManager: PackageManager,
    private val selectedPackages: List<String>
) {
    fun load(): List<NotificationApp> {
        return resolveInfos.mapNotNull {
            try {
                NotificationApp(
                    packageName = it.activityInfo.packageName,
                    appName = it.loadLabel(packageManager).toString(),
                    appIcon = it.loadIcon(packageManager),
                    isSelected = it.activityInfo.packageName in selectedPackages
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
