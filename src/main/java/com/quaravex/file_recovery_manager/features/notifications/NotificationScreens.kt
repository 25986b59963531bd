package com.quaravex.file_recovery_manager.features.notifications

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.notifications.NotificationPermissionClickListener
import app.notifications.NotificationSelectClickListener
import app.notifications.PermissionStateUpdater
import app.notifications.collectSelectionSuspend
import app.notifications.loadNotificationAppsSuspend
import com.quaravex.file_recovery_manager.activities.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.NotificationAppsAdapter

// The steps the messages screens call by name, made of the feature's listeners and loaders.

/** Loads the launchable apps into the picker, hiding the progress bar when done. */
suspend fun NotificationMessageSelectFragment.loadInstalledApps(context: Context) =
    loadNotificationAppsSuspend(this, context as ContextWrapper)

/** Keeps the select-all row, the list and the button in step with [state]. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun NotificationMessageSelectFragment.collectSelection(
    button: View,
    selectAllRow: Any,
    state: MutableStateFlow<Boolean>,
    adapter: NotificationAppsAdapter,
) = collectSelectionSuspend(this)

/** "Done": saves the picked apps and opens the messages list. */
fun NotificationMessageSelectFragment.onContinueClicked() =
    NotificationSelectClickListener(this, 1).onClick(binding.btnGotit)

/** The select-all row flips select-all. */
fun NotificationMessageSelectFragment.onSelectAllClicked() =
    NotificationSelectClickListener(this, 2).onClick(binding.itemSelectAll.root)

/**
 * The next step of the permission screen: notification access while it is off, then the battery
 * exemption while optimisation is on, then the app picker.
 */
fun NotificationMessagePermissionFragment.navigateToStep2() {
    val activity = activity as? MainActivity ?: return
    val step = when {
        !activity.isNotificationListenerEnabled() -> 1
        activity.isBatteryOptimizationEnabled() -> 2
        else -> 3
    }
    NotificationPermissionClickListener(this, step).onClick(binding.root)
}

/** Shows the state of both permissions on the buttons. */
suspend fun NotificationMessagePermissionFragment.updatePermissionStates() = PermissionStateUpdater(this).update()
