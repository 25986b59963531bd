package app.contacts.ui

import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.contacts.PermissionContacts

/**
 * READ_CONTACTS answer on the contacts permission screen. Granted: open the contacts list in
 * place of this screen, in backup mode when the backup hub sent the user here. Denied: explain,
 * with an "Allow" button that asks again (PermissionClickListener kind 1).
 */
class ContactsPermissionResult(private val fragment: PermissionContacts) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (!fragment.isAdded) return
        val nav = NavHostFragment.findNavController(fragment)
        if (result) {
            val fromBackup = nav.previousBackStackEntry?.destination?.id == R.id.backupFragment
            nav.navigate(
                R.id.action_permissionContacts_to_contactsFragment,
                Bundle().apply { putBoolean("typeSelectAll", fromBackup) },
                NavOptions.Builder().setPopUpTo(R.id.permissionContactsFragment, true).build(),
            )
        } else {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.contacts_permission_needed)
                .setPositiveButton(R.string.allow, PermissionClickListener(fragment, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
