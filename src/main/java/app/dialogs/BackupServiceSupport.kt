package app.dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel

/** The Drive view model under the getter name the Kotlin helpers call. */
fun BackupServiceDialog.getGoogleDriveViewModel(): GoogleDriveViewModel = googleDriveViewModel

/**
 * Reports a user action on a dialog, e.g. ("click", "btn_dropbox_selected"), the same event the
 * screens send (screen.ContextProvider.logEvent), with the dialog's class as the screen.
 */
fun DialogFragment.logEvent(actionType: String, actionName: String) {
    val params = Bundle()
    params.putString("action_screen", javaClass.simpleName)
    params.putString("action_type", actionType)
    params.putString("action_name", actionName)
    FirebaseAnalytics.getInstance(requireContext()).logEvent("user_action_event", params)
}
