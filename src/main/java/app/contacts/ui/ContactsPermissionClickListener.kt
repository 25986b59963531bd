/*
 * One listener serves two buttons, with the kind fixed at construction choosing the action; the
 * fragment supplies navigation, event logging and the permission launcher.
 */
package app.contacts.ui

import android.Manifest
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.features.contacts.PermissionContacts

/** Contacts permission screen: kind 0 = toolbar back, kind 1 = "Allow" asks for READ_CONTACTS. */
class ContactsPermissionClickListener(
    private val fragment: PermissionContacts,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 0 takes the Allow path.
        if (kind == 0) {
            NavHostFragment.findNavController(fragment).popBackStack()
        } else {
            // The click is logged before the request.
            fragment.logEvent("click", "btn_allow")
            fragment.permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }
}
