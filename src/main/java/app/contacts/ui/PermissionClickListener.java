/*
 * Handles a dialog button by requesting the READ_CONTACTS permission through the owning
 * PermissionContacts' launcher. One listener class serves several buttons, and actionType selects
 * the behaviour.
 */
package app.contacts.ui;

import android.content.DialogInterface;

import com.quaravex.file_recovery_manager.features.contacts.PermissionContacts;

public final class PermissionClickListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final PermissionContacts permissionContacts;

    public PermissionClickListener(PermissionContacts permissionContacts, int i) {
        this.actionType = i;
        this.permissionContacts = permissionContacts;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only actionType 0 skips logging. Any other value, such as 1, also logs a click event for
        // btn_allow after launching.
        switch (this.actionType) {
            case 0:
                this.permissionContacts.permissionLauncher.launch("android.permission.READ_CONTACTS");
                return;
            default:
                PermissionContacts permissionContacts = this.permissionContacts;
                permissionContacts.permissionLauncher.launch("android.permission.READ_CONTACTS");
                permissionContacts.logEvent("click", "btn_allow");
                return;
        }
    }
}
