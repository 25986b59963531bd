package app.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialogs.d_2
import com.google.android.material.snackbar.Snackbar
import com.quaravex.file_recovery_manager.activities.MainActivity

/**
 * The "notifications are off" dialog's answer on the main screen (NotificationRationaleDialog's
 * callback after a refusal without rationale): the same action as app.adapters.DispatchHolder
 * kind 11 (a merged holder that names screens of every area), kept apart so the main activity
 * comes in before those screens do. b: the app's settings page; j: a snackbar that leads to the
 * app's notification settings.
 */
class NotificationSettingsCallback(private val target: Any?, private val kind: Int) : d_2 {
    override fun b() {
        val activity = target as MainActivity
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    override fun j() {
        val activity = target as MainActivity
        Snackbar.make(
            activity.binding.mainLayout,
            "Notifications are disabled. Some features may not work properly.",
            Snackbar.LENGTH_LONG
        ).setAction("Settings") {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            activity.startActivity(intent)
        }.show()
    }
}
