/*
 * Handles clicks on the notification-permission screen, where the action code fixed at
 * construction decides what every click does. Code 0 pops the back stack and 1 opens the
 * notification-listener settings. Code 2 asks the system to exempt the app from battery
 * optimization, and any other value navigates to the select screen. Each branch works through the
 * given fragment and its activity.
 */
package app.notifications

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.notifications.NotificationMessagePermissionFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class NotificationPermissionClickListener(
    val fragment: NotificationMessagePermissionFragment,
    val action: Int
) : View.OnClickListener {


    override fun onClick(view: View) {
        when (action) {
            0 -> navigateBack()
            1 -> openNotificationAccess()
            2 -> requestBatteryOptimization()
            else -> navigateToSelectFragment()
        }
    }

    private fun navigateBack() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }

    private fun openNotificationAccess() {
        // Nothing happens if the fragment is not attached to a MainActivity, or if the listener is
        // already enabled.
        val mainActivity = fragment.activity as? MainActivity ?: return
        if (!mainActivity.isNotificationListenerEnabled()) {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            mainActivity.startActivity(intent)
        }
    }

    @SuppressLint("BatteryLife")
    private fun requestBatteryOptimization() {
        // Returns quietly when the fragment has no activity.
        val context = fragment.activity ?: return
        try {
            val intent = Intent()
            val packageName = context.packageName
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // The request is sent only when a PowerManager is available and the app is not yet
            // exempt; any exception while building or starting the intent is swallowed.
            if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(packageName)) {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                // The package: URI names this app so the system request targets it.
                intent.data = Uri.parse("package:$packageName")
                fragment.startActivity(intent)
            }
        } catch (e: Exception) { }
    }

    private fun navigateToSelectFragment() {
        // Uses the navigation action to the select screen with no arguments, options or extras.
        NavHostFragment.findNavController(fragment).navigate(
            R.id.action_notificationMessagePermission_to_notificationMessageSelect,
            null,
            null
        )
    }
}
