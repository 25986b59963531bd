package app.dialogs

/**
 * The notification-permission dialog's answer (NotificationRationaleDialog.callback): b = the
 * positive button (ask again / open the settings), j = the negative one.
 */
interface d_2 {
    fun b()
    fun j()
}

/** The screen that can ask for the notification permission again (MainActivity). */
interface NotificationPermissionHost {
    fun askNotificationPermission()
}
