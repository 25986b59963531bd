/*
 * A click handler for the Dropbox screen that picks its action from the viewId given at
 * construction, not from the clicked view. Ids 0 to 6 map to resetting error and loading state,
 * clearing the search, uploading, creating a folder, going up one folder, downloading and sharing.
 * Any other id opens a delete confirmation for the current selection. Long work runs on a new IO
 * scope and is stored in the view model's authJob or syncJob, and each start cancels the job
 * already held there.
 */
package app.dropbox.actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dropbox.actions.DropBoxCreateFolderCallback as TypedHolder
import app.dropbox.actions.DropBoxDeleteCallback as TaskHolder
import app.dialogs.hideKeyboard
import app.dialogs.CreateFolderDialog
import app.dialogs.DeleteFileDialog
import app.models.DownloadItem
import app.ui3.UiHelpers
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The View passed to onClick is never read, so each button needs its own listener instance
 * carrying its own viewId.
 */
class DropBoxClickListener(
    private val fragment: DropBoxFragment,
    private val viewId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (viewId) {
            1 -> { // Clear Search
                fragment.binding.searchField.text?.clear()
                fragment.binding.clearButton.visibility = View.GONE
                UiHelpers.hideKeyboard(fragment.binding.searchIcon)
                fragment.viewModel.clearSearch("")
            }

            4 -> { // Back Folder
                val currentState = fragment.viewModel.currentFolder.value
                // An empty pathStack means the user is at the top level, so back leaves the
                // fragment instead of changing folder.
                if (currentState.pathStack.isEmpty()) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                } else {
                    // The last stack entry becomes the new path, with "/" mapped to "". For
                    // example, stack ["/", "/Photos"] gives currentPath "/Photos" and stack ["/"],
                    // and stack ["/"] gives "" and an empty stack.
                    val previousPath = currentState.pathStack.last().let { if (it == "/") "" else it } // Path cha trước khi navigate
                    val newStack = currentState.pathStack.dropLast(1) // Xóa path hiện tại
                    fragment.viewModel.currentFolder.value = currentState.copy(
                        currentPath = previousPath,
                        pathStack = newStack
                    )
                    fragment.viewModel.navigateToPath(previousPath) // Load folder quay về
                }
            }

            3 -> { // Create folder
                val createFolderDialog = CreateFolderDialog()
                createFolderDialog.callback = TypedHolder(fragment, 18)
                createFolderDialog.show(fragment.childFragmentManager, "")
            }

            2 -> { // Upload files
                // A null files value means nothing is uploaded.
                val files = (fragment.fileRecoveringViewModel.value as FileRecoveringViewModel).files.value
                if (files != null) {
                    val viewModel = fragment.viewModel
                    viewModel.authJob?.cancel()
                    // A fresh CoroutineScope is not tied to the fragment, so the upload keeps
                    // running after the view goes away.
                    viewModel.authJob = CoroutineScope(Dispatchers.IO).launch {
                        UploadFilesCoroutine(viewModel, files).execute()
                    }
                }
            }

            5 -> { // Download selected files
                val items = fragment.viewModel.selectionFlow.value as List<DownloadItem>
                if (items.isNotEmpty()) {
                    val viewModel = fragment.viewModel
                    viewModel.syncJob?.cancel()
                    viewModel.syncJob = CoroutineScope(Dispatchers.IO).launch {
                        // Passing the launched coroutine's own scope lets the task check isActive
                        // between files once syncJob is cancelled.
                        DropBoxDownloadTask(viewModel, items).execute(this)
                    }
                    // The selection is cleared as soon as the job is launched, not when the
                    // download finishes.
                    fragment.viewModel.deselectAll() // Deselect sau khi bắt đầu
                }
            }

            6 -> { // Share file
                // A non-empty selection is expected, since first() throws on an empty list, and
                // only the first selected item is shared.
                val item = fragment.viewModel.selectionFlow.value.first() as DownloadItem
                // The share runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    DropBoxFileSharer(fragment, item).execute()
                }
                fragment.viewModel.deselectAll()
            }

            0 -> { // Navigate back
                (fragment.fileRecoveringViewModel.value as FileRecoveringViewModel).mutableError.value = null
                fragment.viewModel.isLoading.value = false
                UiHelpers.pauseGlideRequests(fragment)
            }

            else -> { // Delete selected files
                // This branch handles every id outside 0 to 6, not only a single delete id.
                val deleteFileDialog = DeleteFileDialog()
                val selectItems = fragment.viewModel.selectionFlow.value as List<DownloadItem>
                deleteFileDialog.callback = TaskHolder(17, fragment, selectItems)
                deleteFileDialog.show(fragment.childFragmentManager, "")
            }
        }
    }
}
