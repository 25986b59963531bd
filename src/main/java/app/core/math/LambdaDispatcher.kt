/*
 * Runs one of eight callback bodies on a single function object, chosen by caseId and fixed at
 * construction, with context carrying the owner that body needs. Cases 0 to 2 hand the call to
 * library lambdas that LibraryLambdas.build creates from a class name and the context, and they
 * return whatever that lambda returns. The other cases are app handlers: backup feature clicks,
 * Drive folder opening, contact selection toggling, key comparison and opening a recovered contact
 * file. Each case casts context and input to its own expected types, so a caseId paired with the
 * wrong context fails with a ClassCastException. Case 6 returns a Boolean and the app handlers
 * return Unit.
 */
package app.core.math

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.drive2.ErrorState
import app.drive2.GoogleDriveConnected
import app.ui2.ContactsNavDirections
import app.model.FeatureItem
import app.model.ListItemModel
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.backup.backup.BackupFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment
import com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import contactlist.CheckItem
import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactListItem
import app.contacts.items.ContactRow
import contacttasks.ContactOpenedTask
import app.drive.model.DriveFileItem
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import app.core.LibraryLambdas
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import v4.ItemKeyed
import androidx.paging.CombinedLoadStates

// One shared callback object; caseId selects which callback body runs.
public class LambdaDispatcher(
    private val context: Any,
    private val caseId: Int
) : (Any?) -> Any? {
    /**
     * Any caseId that is negative or above 6 falls through to the else branch, which opens a
     * recovered contact file.
     */
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                // Paging's AsyncPagingDataDiffer load-state listener: context is the differ, input
                // the new CombinedLoadStates (run now or posted to the main thread by the library).
                @Suppress("UNCHECKED_CAST")
                return (LibraryLambdas.build("androidx.paging.AsyncPagingDataDiffer\$internalLoadStateListener\$1", context) as (Any?) -> Any?)(input as CombinedLoadStates)
            }

            1 -> {
                // Paging's PagingDataPresenter pages-updated listener: context is the presenter.
                @Suppress("UNCHECKED_CAST")
                return (LibraryLambdas.build("androidx.paging.PagingDataPresenter\$1", context) as () -> Any?)()
            }

            2 -> {
                // Paging's SeparatorState.onDrop page filter: context is the IntRange of page
                // offsets to drop, input a transformable page.
                @Suppress("UNCHECKED_CAST")
                return (LibraryLambdas.build("androidx.paging.SeparatorState\$onDrop\$1", context as IntRange) as (Any?) -> Any?)(input)
            }

            // Only FeatureItem ids 1 to 5 act here; other ids and other ListItemModel types do
            // nothing and return Unit. Ids 1 to 4 open the backup file list for image, video,
            // audio or document and then log the matching click event.
            3 -> {
                val item = input as ListItemModel
                when (item) {
                    is FeatureItem -> {
                        with(context as BackupFragment) {
                            when (item.id) {
                                1 -> {
                                    BackupFragment.navigateToBackupFiles(this, FileType.IMAGE)
                                    logEvent("click", "btn_backup_photo")
                                }
                                2 -> {
                                    BackupFragment.navigateToBackupFiles(this, FileType.VIDEO)
                                    logEvent("click", "btn_backup_video")
                                }
                                3 -> {
                                    BackupFragment.navigateToBackupFiles(this, FileType.AUDIO)
                                    logEvent("click", "btn_backup_audio")
                                }
                                4 -> {
                                    BackupFragment.navigateToBackupFiles(this, FileType.DOCUMENT)
                                    logEvent("click", "btn_backup_document")
                                }
                                5 -> {
                                    // The event is logged before the permission check, so it is
                                    // recorded on both the granted and the denied path.
                                    logEvent("click", "btn_backup_contact")
                                    // Without the permission the user goes to the permission screen instead.
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                            "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                                        NavigationHelper.navigateTo(this, androidx.navigation.fragment.NavHostFragment.findNavController(this),
                                            ContactsNavDirections())
                                    } else {
                                        NavigationHelper.navigate(this, androidx.navigation.fragment.NavHostFragment.findNavController(this),
                                            R.id.action_backupFragment_to_permissionContacts, null, 30)
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
                return Unit
            }

            // Acts only when the tapped item is a folder and the UI state is GoogleDriveConnected;
            // files and other states are ignored.
            4 -> {
                val file = input as DriveFileItem
                val fragment = context as GoogleDriveFragment
                if (fragment.viewModel.uiState.value is GoogleDriveConnected && file.isFolder) {
                    val model = fragment.viewModel
                    val stateFlow = model.mutableUiState
                    val folderId = file.id
                    val folderName = file.name
                    try {
                        // The state is read again and checked inside the try, so the copy is built
                        // from the current connected value.
                        val value = stateFlow.value
                        if (value is GoogleDriveConnected) {
                            // The path grows by the folder name: from an empty path and folder
                            // Photos it becomes Photos, and from Photos and folder Trips it
                            // becomes Photos/Trips.
                            val path = if (value.path.length == 0) folderName
                            else value.path + "/" + folderName
                            // The folder being left is added at the end of the stack as an (id,
                            // name) pair.
                            val folderStack = value.pathStack +
                                Pair(value.currentFolderId, value.currentFolderName)
                            // The new state is written first, then the selection is cleared and
                            // openFolder is called with the new folder id.
                            stateFlow.value = value.copy(currentFolderId = folderId, currentFolderName = folderName, pathStack = folderStack, path = path)
                            model.clearSelection()
                            model.openFolder(folderId)
                        }
                    } catch (e: Exception) {
                        // Any exception in this block replaces the whole UI state with an
                        // ErrorState that holds the localized message.
                        val message = model.context.getString(R.string.navigation_error, e.message)
                        stateFlow.value = ErrorState(message)
                    }
                }
                return Unit
            }

            // Flips selected on each row or group whose contact id matches the tapped item of the
            // same kind. Headers and non-matching entries stay unchanged.
            5 -> {
                val item = input as ContactListItem
                return with(context as ContactsFragment) {
                    val model = contactsViewModel
                    val contactItems = model.contactItems
                    // The list is replaced with a newly mapped list rather than changed in place,
                    // so contactItems takes a new value.
                    contactItems.value = contactItems.value.map { current ->
                        when (current) {
                            is ContactRow ->
                                if (current.contact.id == (item as? ContactRow)?.contact?.id) {
                                    current.copy(selected = !current.selected)
                                } else {
                                    current
                                }
                            is ContactGroupItem ->
                                if (current.contact.id == (item as? ContactGroupItem)?.contact?.id) {
                                    current.copy(selected = !current.selected)
                                } else {
                                    current
                                }
                            is ContactHeader -> current
                        }
                    }
                    // updateSelection runs after the new list is stored, so it sees the flipped
                    // selection.
                    model.updateSelection()
                    logEvent("click", "btn_select_contact")
                    Unit
                }
            }

            6 -> {
                // Returns true when the input and the context hold keys that are equal by equals;
                // both must be ItemKeyed.
                val other = input as ItemKeyed<*>
                return other.key == (context as ItemKeyed<*>).key
            }

            else -> {
                // Opens the vCard file at the item's path under the external files directory in
                // another app, then starts ContactOpenedTask. Nothing happens when the fragment
                // has no context.
                val gridItem = input as CheckItem
                val fragment = context as ContactRecoveryFragment
                val fragmentContext = fragment.context
                if (fragmentContext != null) {
                    val viewModel = fragment.viewModelLazy.value
                    val path = gridItem.path
                    val phoneNumber = gridItem.contact.phoneNumber
                    try {
                        // getExternalFilesDir can return null; File(null, path) then resolves path
                        // on its own.
                        val externalFilesDir = fragmentContext.getExternalFilesDir(null)
                        val file = File(externalFilesDir, path)
                        // getUriForFile throws when the file lies outside the provider's
                        // configured paths; the catch then logs the error and nothing is launched.
                        val uri = FileProvider.getUriForFile(fragmentContext,
                            fragmentContext.packageName + ".provider", file)
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setDataAndType(uri, "text/x-vcard")
                        intent.addFlags(1)
                        // startActivity throws when no app handles the vCard type, so the task
                        // below runs only after a successful launch.
                        fragmentContext.startActivity(intent)
                        // The task runs in the view model's scope with the contact's phone number,
                        // so it ends when that scope is cancelled.
                        viewModel.viewModelScope.launch(
                            block = ContactOpenedTask(viewModel, phoneNumber, null))
                    } catch (e: Exception) {
                        Log.w("openVcfFile", "openVcfFile: ", e)
                    }
                }
                return Unit
            }
        }
    }
}
