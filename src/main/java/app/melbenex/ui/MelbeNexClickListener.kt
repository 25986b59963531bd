/*
 * Handles a click on the file-list screen according to the action id fixed at construction. The
 * actions are back navigation, backup of the selection, recovery, delete confirmation, a
 * select-all toggle, and a sort popup for any other id. Every branch except select-all logs a
 * click event through the fragment. Recovery and delete work is started on IO or handed to
 * fragment methods. Selection changes are written directly into the view model's state holders.
 */
package app.melbenex.ui

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import app.dialogs.DeleteFileDialog
import app.dialogs.DeleteFileCallback
import app.ui2.MenuClickListener
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import file.list.FileChild
import file.list.HeaderFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance is bound per button, so actionId decides which branch runs on every click.
 */
class MelbeNexClickListener(
    private val fragment: MelbeNexFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
                fragment.logEvent("click", "btn_back")
            }
            1 -> {
                fragment.logEvent("click", "btn_backup")
                // The backup dialog opens only when the selected count is non-zero. With nothing
                // selected, the click is only logged.
                if (fragment.viewModel.selectedCount.value != 0) {
                    fragment.selectionTracker.show(fragment.childFragmentManager, "backup_dialog")
                    // The callback runs the fragment's backupSelectedFiles. It is assigned after
                    // show() has been requested.
                    fragment.selectionTracker.callback = { fragment.backupSelectedFiles() }
                }
            }
            2 -> {
                // The view model and its file and target references are read on the main thread
                // before the IO coroutine is launched.
                val recoveringViewModel = fragment.recoveringViewModel
                val files = fragment.viewModel.files
                val recoveryTarget = fragment.viewModel.recoveryTarget
                // The recovery runs in a standalone IO scope that is not tied to the fragment, so
                // it keeps going after the navigation below leaves this screen.
                CoroutineScope(Dispatchers.IO).launch {
                    recoveringViewModel.recoverFiles(recoveryTarget, files)
                }
                // Navigation happens right away, passing the current file type and the fixed
                // string "1", and does not wait for recoverFiles.
                NavHostFragment.findNavController(fragment).navigate(
                    ActionToFileRecoveringArgs(
                        fragment.fileTypeViewModel.value.fileType,
                        "1"
                    )
                )
                fragment.logEvent("click", "btn_recovery")
            }
            3 -> {
                val fragmentDeleteFileDialog = DeleteFileDialog()
                // Deletion waits for the dialog's callback. The callback starts
                // fragment.deleteFiles and then dismisses with state loss allowed, so dismissing
                // does not throw if the fragment state is already saved.
                fragmentDeleteFileDialog.callback = DeleteFileCallback {
                    fragment.deleteFiles()
                    fragmentDeleteFileDialog.dismissAllowingStateLoss()
                }
                fragmentDeleteFileDialog.show(fragment.childFragmentManager, "")
                fragment.logEvent("click", "btn_delete")
            }
            4 -> {
                // Selects every file unless all of them are already selected, then unselects all.
                val viewModel = fragment.viewModel
                val entries = viewModel.entries
                // Only FileChild entries decide the toggle. With no children, all() returns true,
                // so the click clears the selection.
                val children = entries.value.filterIsInstance<FileChild>()
                val allSelected = children.all { it.isSelected }
                val selectAll = !allSelected
                val selectedIds = viewModel.selectedIds
                // Selection ids are file paths, and clearing first drops stale ids. For example,
                // with 3 children and 2 selected, allSelected is false, so the ids become all 3
                // paths.
                if (!allSelected) {
                    selectedIds.clear()
                    selectedIds.addAll(children.map { it.fileItem.path })
                } else {
                    selectedIds.clear()
                }
                // The count is the size of selectedIds after the update: 3 in the example above,
                // or 0 after clearing.
                viewModel.selectedCountState.value = selectedIds.size
                // Headers and children alike are copied with the same flag. The when is used as an
                // expression, so it must cover every ListEntry subtype.
                entries.value = entries.value.map { entry ->
                    when (entry) {
                        is FileChild -> entry.copy(isSelected = selectAll)
                        is HeaderFile -> entry.copy(isSelected = selectAll)
                    }
                }
                viewModel.allSelectedState.value = selectAll
            }
            else -> {
                fragment.logEvent("click", "btn_filter")
                // The themed wrapper makes the popup use R.style.AppTheme_PopupMenuDarkStyle, and
                // Gravity.END aligns it to the end of the clicked view.
                val contextThemeWrapper =
                    ContextThemeWrapper(fragment.activity, R.style.AppTheme_PopupMenuDarkStyle)
                val popupMenu = PopupMenu(contextThemeWrapper, view, Gravity.END)
                val menu = popupMenu.menu
                // Item ids 1 to 4 stand for large size, small size, old date and new date, and
                // MenuClickListener reads them.
                menu.add(Menu.NONE, 1, Menu.NONE, fragment.getString(R.string.size_large))
                menu.add(Menu.NONE, 2, Menu.NONE, fragment.getString(R.string.size_small))
                menu.add(Menu.NONE, 3, Menu.NONE, fragment.getString(R.string.date_old))
                menu.add(Menu.NONE, 4, Menu.NONE, fragment.getString(R.string.date_new))
                popupMenu.setOnMenuItemClickListener(MenuClickListener(fragment, 4))
                popupMenu.show()
            }
        }
    }
}
