/*
 * Routes popup menu selections for five fragment screens: id picks the screen and the menu item id
 * picks the action. The fragment is cast to the matching concrete type, so pairing an id with the
 * wrong fragment throws ClassCastException on the first click. Returning true marks the item as
 * handled and false leaves it unhandled. Backup items open the backup dialog, Dropbox and Google
 * Drive items create folders or reset state through their view models, and Contacts and MelbeNex
 * items re-sort their lists and log the choice.
 */
package app.ui2

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import app.callbacks.FragmentCallback
import app.contacts.ui.ContactSortOrder
import app.dialogs.CreateFolderDialog
import app.drive2.Callback
import app.drive2.GoogleDriveResetCoroutine
import app.dropbox.actions.DropBoxFragmentProvider
import app.dropbox.actions.ResetStateCoroutine
import app.dropbox.actions.execute
import app.melbenex.ui.FileSortOrder
import app.ui.base.BaseBindingFragment
import com.quaravex.file_recovery_manager.features.backup.backup.BackupFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MenuClickListener(
    private val fragment: BaseBindingFragment<*>,
    private val id: Int
): PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(id){
            0 -> {
                val self = fragment as BackupFragment
                return when(item.itemId){
                    // Items 1 and 2 open the same dialog. show only schedules the dialog's
                    // fragment transaction, so the callback assigned right after it is in place
                    // before the user can tap.
                    1,2 -> {
                        self.backupDialog.run {
                            show(fragment.childFragmentManager, "backup_dialog")
                            onBackupClick = FragmentCallback(self)
                        }
                        true
                    }
                    else -> false
                }
            }
            1 -> {
                val self = fragment as DropBoxFragment

                return when(item.itemId){
                    1 -> {
                        CreateFolderDialog().run {
                            // The anonymous callback forwards the typed folder path straight to
                            // the Dropbox view model.
                            callback = object : OnCallback {
                                override fun invoke(path: String) {
                                    self.viewModel.onCreateFolderClick(path)
                                }
                            }
                            // The empty tag means this dialog cannot later be looked up by a
                            // meaningful tag.
                            show(fragment.childFragmentManager, "")
                        }
                        true
                    }
                    2 -> {
                        val model = self.viewModel
                        // DropBoxFragmentProvider kind 0 is handed to the reset as the callback to
                        // run afterwards.
                        val onReset = DropBoxFragmentProvider(self, 0)
                        // This reset runs on the IO dispatcher in viewModelScope and is cancelled
                        // when the view model is cleared.
                        model.viewModelScope.launch(Dispatchers.IO) {
                            // execute runs the reset inside the launched coroutine, so it is
                            // cancelled together with it.
                            ResetStateCoroutine(model, onReset).execute()
                        }
                        true
                    }
                    else -> false
                }
            }
            2 -> {
                val self = fragment as GoogleDriveFragment

                return when(item.itemId){
                    1 -> {
                        CreateFolderDialog().run {
                            // Here the fragment itself receives the folder name through
                            // FragmentCallback, unlike the Dropbox branch, which calls the view
                            // model directly.
                            callback = FragmentCallback(self)
                            show(fragment.childFragmentManager, "")
                        }
                        true
                    }
                    2 -> {
                        val model = self.viewModel
                        val onReset = Callback(self, 0)
                        // Unlike the Dropbox reset, this launch stays on viewModelScope's default
                        // main dispatcher, and the coroutine object is invoked with the launched
                        // scope.
                        model.viewModelScope.launch {
                            GoogleDriveResetCoroutine(model, onReset)(this)
                        }
                        true
                    }
                    else -> false
                }
            }
            3 -> {
                val self = fragment as ContactsFragment
                // Item 2 is not handled and returns false; each handled order is passed together
                // with the current settings option.
                when(item.itemId){
                    1 -> {
                        // Sort name
                        self.contactsViewModel.sortBy(
                            ContactSortOrder.NAME,
                            self.settingsViewModel.currentOption()
                        )
                        self.logEvent("click", "btn_filter_name")
                        return true
                    }
                    3 -> {
                        // Sort old to new
                        self.contactsViewModel.sortBy(
                            ContactSortOrder.DATE_OLD_TO_NEW,
                            self.settingsViewModel.currentOption()
                        )
                        self.logEvent("click", "btn_filter_new_to_all")
                        return true
                    }
                    4 -> {
                        // Sort new to old
                        self.contactsViewModel.sortBy(
                            ContactSortOrder.DATE_NEW_TO_OLD,
                            self.settingsViewModel.currentOption()
                        )
                        self.logEvent("click", "btn_filter_all_to_new")
                        return true
                    }
                    else -> return false
                }
            }
            else -> {
                // Every id other than 0 to 3 lands here, so the cast must hold for all remaining
                // ids.
                val self = fragment as MelbeNexFragment

                // Unlike the contacts sort, these sorts take only the order, and the event is
                // logged before sorting.
                when(item.itemId){
                    1 -> {
                        // Sort by size small to large
                        self.logEvent("select", "select_small_to_large")
                        self.viewModel.sortBy(FileSortOrder.SIZE_ASC)
                        return true
                    }
                    2 -> {
                        // Sort by size large to small
                        self.logEvent("select", "select_large_to_small")
                        self.viewModel.sortBy(FileSortOrder.SIZE_DESC)
                        return true
                    }
                    3 -> {
                        // Sort by date old to new
                        self.logEvent("select", "select_old_to_new")
                        self.viewModel.sortBy(FileSortOrder.DATE_ASC)
                        return true
                    }
                    4 -> {
                        // Sort by date new to old
                        self.logEvent("select", "select_new_to_old")
                        self.viewModel.sortBy(FileSortOrder.DATE_DESC)
                        return true
                    }
                    else -> {
                        // Any other item id, including 0, is reported as unhandled.
                        return false
                    }
                }
            }
        }
    }
}
