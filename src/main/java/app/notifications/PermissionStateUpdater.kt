/*
 * Refreshes three buttons on the notification permission screen from checks made by the host
 * MainActivity. After a one-second pause it reads whether the notification listener is enabled and
 * whether battery optimization is active. It then gives each permission button either an enabled
 * Allow look or a disabled Done look. The continue button is enabled only when the listener is on
 * and optimization is off.
 */
package app.notifications

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.notifications.NotificationMessagePermissionFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.delay

class PermissionStateUpdater(
    private val fragment: NotificationMessagePermissionFragment
) {
    /**
     * This suspends, so it must be called from a coroutine; if it is cancelled during the delay,
     * the buttons are left unchanged.
     */
    suspend fun update() {
        delay(1000)
        // Returns without touching any view when the fragment has no activity or its host is not
        // MainActivity, since both checks are made there.
        val mainActivity = fragment.activity as? MainActivity ?: return
        val isNotificationEnabled = mainActivity.isNotificationListenerEnabled()
        val isBackgroundEnabled = mainActivity.isBatteryOptimizationEnabled()

        // With the listener off, the button gets white text on the primary tint and is enabled;
        // with it on, it gets primary text on the primary_opacity_10 tint and is disabled.
        if (!isNotificationEnabled) {
            fragment.binding.notificationButton.text = fragment.getString(R.string.allow)
            fragment.binding.notificationButton.setTextColor(Color.WHITE)
            fragment.binding.notificationButton.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        mainActivity,
                        R.color.primary
                    )
                )
            // Both isEnabled and isClickable are set in every branch, so a later call can switch
            // the state back either way.
            fragment.binding.notificationButton.isEnabled = true
            fragment.binding.notificationButton.isClickable = true
        } else {
            fragment.binding.notificationButton.text = fragment.getString(R.string.done)
            fragment.binding.notificationButton.setTextColor(
                ContextCompat.getColor(
                    mainActivity,
                    R.color.primary
                )
            )
            fragment.binding.notificationButton.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        mainActivity,
                        R.color.primary_opacity_10
                    )
                )
            fragment.binding.notificationButton.isEnabled = false
            fragment.binding.notificationButton.isClickable = false
        }

        // The battery button still asks for permission while optimization is active
        if (isBackgroundEnabled) {
            fragment.binding.batteryButton.text = fragment.getString(R.string.allow)
            fragment.binding.batteryButton.setTextColor(Color.WHITE)
            fragment.binding.batteryButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(mainActivity, R.color.primary))
            fragment.binding.batteryButton.isEnabled = true
            fragment.binding.batteryButton.isClickable = true
        } else {
            fragment.binding.batteryButton.text = fragment.getString(R.string.done)
            fragment.binding.batteryButton.setTextColor(
                ContextCompat.getColor(
                    mainActivity,
                    R.color.primary
                )
            )
            fragment.binding.batteryButton.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(mainActivity, R.color.primary_opacity_10)
                )
            fragment.binding.batteryButton.isEnabled = false
            fragment.binding.batteryButton.isClickable = false
        }
        // Example: listener on with optimization off enables the button on the primary tint, while
        // listener on with optimization still active leaves it disabled on primary_opacity_20.
        if (isNotificationEnabled && !isBackgroundEnabled) {
            fragment.binding.continueButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(mainActivity, R.color.primary))
            fragment.binding.continueButton.isEnabled = true
            fragment.binding.continueButton.isClickable = true
        } else {
            fragment.binding.continueButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(mainActivity, R.color.primary_opacity_20)
            )
            fragment.binding.continueButton.isEnabled = false
            fragment.binding.continueButton.isClickable = false
        }
    }
}
