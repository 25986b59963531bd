/*
 * Handles three buttons of the your-files screen, chosen by kind. Kind 0 clears every selection in
 * the current child fragment, kind 1 downloads the selected files off the main thread, and any
 * other kind opens the backup dialog. The clear action also posts a key_select_item result whose
 * value YourFilesActions.b reads to update the toolbar.
 */
package app.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.core.di.TaskHolder
import app.dialogs.BackupServiceDialog
import app.recovery.downloadFiles
import app.items.FileItem
import app.items.HeaderItem
import app.items.SelectAllItem
import androidx.core.os.bundleOf
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.fragment.app.setFragmentResult

class YourFilesClickListener(val fragment: YourFilesFragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.currentFragment?.apply {
                    viewModel.mutableAllSelected.value = false
                    // Every item, including the select-all row and each header, is replaced by an
                    // unselected copy. The when needs no else because, as an expression, it must
                    // be exhaustive over these three subtypes.
                    viewModel.mutableItems.setValue(
                        viewModel.mutableItems.value?.map {
                            when (it) {
                                is SelectAllItem -> it.copy(isSelected = false)
                                is HeaderItem -> it.copy(
                                    header = it.header.copy(isSelected = false)
                                )
                                is FileItem -> it.copy(isSelected = false)
                            }
                        }
                    )
                    // The result is sent after the list is replaced and carries allSelected's
                    // current value under key_select_item_value.
                    setFragmentResult(
                        "key_select_item", bundleOf(
                            "key_select_item_value" to (viewModel.allSelected.value)
                        )
                    )
                }
            }

            1 -> {
                // The coroutine is tied to the view's lifecycle and is cancelled if the view is
                // destroyed; with no current child fragment it ends without a toast.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val currentFragment = fragment.currentFragment
                    val selectedFiles = currentFragment?.getSelectedFileNames() ?: return@launch
                    // downloadFiles runs on the IO dispatcher, and its Boolean chooses the success
                    // or failure toast, shown back on the main thread.
                    val task = withContext(Dispatchers.IO) { downloadFiles(selectedFiles) }
                    if (task) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.downloaded),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.download_fail),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            }
            else -> with(fragment) {
                logEvent("click", "btn_backup")
                val dialog = BackupServiceDialog()
                // The dialog gets a TaskHolder of kind 4 bound to this fragment and the dialog,
                // then is shown under the backup_dialog tag.
                dialog.helper = TaskHolder(4, fragment, dialog)
                dialog.show(childFragmentManager, "backup_dialog")
            }
        }
    }
}
