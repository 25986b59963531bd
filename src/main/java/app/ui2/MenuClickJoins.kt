package app.ui2

import androidx.navigation.fragment.NavHostFragment
import app.dialogs.BackupServiceDialog
import app.dialogs.SignInContinuation
import app.dialogs.ThemePickerCallback
import app.drive2.Callback
import app.melbenex.ui.FileSortOrder
import com.quaravex.file_recovery_manager.features.backup.backup.BackupFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel

// MenuClickListener calls the screens in these forms.

/** The new-folder dialog's answer as MenuClickListener writes it (invoke(path)). */
interface OnCallback : SignInContinuation {
    fun invoke(path: String)
    override fun onConfirm(name: String) = invoke(name)
}

val BackupFragment.backupDialog: BackupServiceDialog get() = backupServiceDialog
var BackupServiceDialog.onBackupClick: ThemePickerCallback?
    get() = helper
    set(value) { helper = value }

/** A new folder of this name in the open Dropbox folder. */
fun DropBoxViewModel.onCreateFolderClick(name: String) = createFolder(currentFolder.value.currentPath, name)

/** After the Drive reset (sign-out), the screen is left (as DropBoxFragmentProvider kind 0 does for Dropbox). */
fun Callback(fragment: GoogleDriveFragment, @Suppress("UNUSED_PARAMETER") kind: Int) =
    Callback { NavHostFragment.findNavController(fragment).popBackStack() }

fun MelbeNexViewModel.sortBy(order: FileSortOrder) = setSortOrder(order)
