/*
 * Callback taking a NotificationApp: it logs a select event named after the app, then sets
 * selectAllState to whether every adapter item is selected and refreshes the fragment's button
 * state.
 */
package app.notifications

import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment
import unnamed.NotificationApp

class AppToggleReference(private val fragment: NotificationMessageSelectFragment) : (NotificationApp) -> Unit {
    override fun invoke(app: NotificationApp) {
        // Four packages get fixed event names; any other falls back to its display name, so
        // appName Foo gives select_app_Foo.
        val logEvent = when (app.packageName) {
            "org.telegram.messenger" -> "select_app_telegram"
            "com.whatsapp" -> "select_app_whatsapp"
            "com.discord" -> "select_app_discord"
            "com.facebook.orca" -> "select_app_messenger"
            else -> "select_app_${app.appName}"
        }
        fragment.logEvent("select", logEvent)
        val allSelected = fragment.appAdapter.items.all { it.isSelected }
        fragment.selectAllState.value = allSelected
        fragment.updateButtonState()
    }
}
