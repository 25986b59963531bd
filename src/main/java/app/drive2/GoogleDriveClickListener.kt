/*
 * Handles the Drive screen's buttons; the action number given at construction picks what each
 * click does. The actions leave the screen, clear the search and reload the folder, upload a path
 * list, create a folder through a dialog, go up one folder, download the selection, share the
 * first selected file, or confirm deletion. Most actions first read uiState and act only when it
 * is GoogleDriveConnected, whose folderId, path and pathStack describe where the user is. Long
 * work is launched in viewModelScope and stored in uploadJob or loadJob, and a new click cancels
 * the job stored before it.
 */
package app.drive2

import app.ads.AdBinding
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.ui.binding.GoogleDriveBinding
import app.dialogs.CreateFolderDialog
import app.dialogs.DeleteFileDialog
import app.dialogs.SignInContinuation
import java.io.File
import kotlinx.coroutines.launch
import utils.hideKeyboard
import utils.navigateBack

class GoogleDriveClickListener(
    val fragment: GoogleDriveFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Resets the recovery view model's error value and the Drive loading flag before
                // leaving the screen.
                fragment.fileRecoveringViewModel.mutableError.value = null
                val viewModel = fragment.getViewModel()
                viewModel.mutableIsLoading.value = false
                navigateBack(fragment)

            }

            1 -> {
                val binding = fragment.getBinding() as GoogleDriveBinding
                // Clears the query text, focus, clear button and keyboard. Then, while connected,
                // it reruns ObserveFilesCoroutine for the current folderId with an empty query.
                binding.searchInput.text?.clear()
                binding.searchInput.clearFocus()
                binding.clearButton.visibility = View.GONE
                hideKeyboard(binding.searchLayout)
                val uiState = fragment.getViewModel().uiState.value
                if (uiState is GoogleDriveConnected) {
                    val viewModel = fragment.getViewModel()
                    viewModel.viewModelScope.launch {
                        app.drive2.ObserveFilesCoroutine(viewModel, "", uiState.folderId).run()
                    }
                }
            }

            2 -> {
                // The error value is cast unchecked to a list of path strings, and a null value
                // skips the upload. Any running upload is cancelled first, so uploadJob always
                // refers to the newest run.
                val files = fragment.fileRecoveringViewModel.error.value as List<String>?
                if (files != null) {
                    val viewModel = fragment.getViewModel()
                    viewModel.uploadJob?.cancel()
                    viewModel.uploadJob = viewModel.viewModelScope.launch(
                        block = GoogleDriveUploadCoroutine(viewModel, files)
                    )
                }
            }

            3 -> {
                // createFolder is handed to the dialog as a function reference wrapped in
                // SignInContinuation, and it runs only through that callback.
                CreateFolderDialog().apply {
                    callback = SignInContinuation(
                        fragment.getViewModel()::createFolder
                    )
                }.show(fragment.childFragmentManager, "")
            }

            4 -> {
                val viewModel = fragment.getViewModel()
                try {
                    val currentUiState = viewModel.mutableUiState.value

                    if (currentUiState is GoogleDriveConnected) {
                        // Going up one level: the last pathStack entry is the parent as an (id,
                        // name) pair. A null id stands for the root; it is stored as "root" in
                        // folderId but passed to openFolder as null.
                        if (currentUiState.pathStack.isNotEmpty()) {
                            val lastItem = currentUiState.pathStack.last()
                            // Drops the last path segment. For example, "A/B/C" becomes "A/B", and
                            // a path with no slash becomes "" because that is the default when the
                            // delimiter is absent.
                            val folderPath =
                                currentUiState.path.substringBeforeLast("/", "")
                            val newPathStack = currentUiState.pathStack.dropLast(1)

                            viewModel.mutableUiState.value = currentUiState.copy(
                                folderId = lastItem.first ?: "root",
                                folderName = lastItem.second,
                                pathStack = newPathStack,
                                path = folderPath
                            )

                            // The selection is cleared before the parent folder is loaded.
                            viewModel.clearSelection()

                            if (lastItem.first != null) {
                                viewModel.openFolder(lastItem.first)
                            } else {
                                viewModel.openFolder(null)
                            }
                        } else {
                            // With an empty pathStack, or when not connected, the back action
                            // leaves the screen.
                            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                        }
                    } else {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                    }
                } catch (e: Exception) {
                    // Any exception thrown while going up puts an ErrorState with its message into
                    // uiState, and the back stack is still popped.
                    viewModel.mutableUiState.value =
                        ErrorState(
                            viewModel.context.getString(
                                R.string.navigation_error,
                                e.message
                            )
                        )
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                }
            }

            // Downloads the selected files into Downloads/MelbeNexManager/FolderGoogleDrive.
            // An empty selection only shows a toast.
            5 -> {
                val uiState = fragment.getViewModel().uiState.value
                if (uiState is GoogleDriveConnected) {
                    var selectedFiles = fragment.getViewModel().selection.value
                    if (selectedFiles.isEmpty()) {
                        Toast.makeText(
                            fragment.requireContext(), fragment.getString(R.string.files),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val viewModel = fragment.getViewModel()
                        // Cancels any earlier load or download job, then creates the target folder
                        // if it does not yet exist.
                        viewModel.loadJob?.cancel()
                        val downloadDir = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            "MelbeNexManager/FolderGoogleDrive"
                        )
                        if (!downloadDir.exists()) {
                            downloadDir.mkdirs()
                        }

                        // DownloadFilesTask runs with the launched coroutine as its scope.
                        // selectedFiles was read before this point, and clearSelection below runs
                        // right after the launch without waiting for the download.
                        viewModel.loadJob = viewModel.viewModelScope.launch {
                            app.drive2.DownloadFilesTask(viewModel,
                                selectedFiles,
                                downloadDir
                            ).run(this)
                        }

                        fragment.getViewModel().clearSelection()
                    }
                }
            }

            6 -> {
                val uiState = fragment.getViewModel().uiState.value
                if (uiState is GoogleDriveConnected) {
                    var selectedFiles = fragment.getViewModel().selection.value
                    if (selectedFiles.isEmpty()) {
                        Toast.makeText(
                            fragment.requireContext(), fragment.getString(R.string.files),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {


                        // Only the first selected item is shared, as plain text built from its
                        // name and shareText. An item without shareText shows a toast with the
                        // share label instead.
                        val file = selectedFiles.first()
                        if (file.shareText != null) {
                            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, file.name)
                                putExtra(Intent.EXTRA_TEXT, file.shareText)
                            }
                            fragment.startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    fragment.getString(R.string.share)
                                )
                            )
                        } else {
                            Toast.makeText(
                                fragment.requireContext(),
                                fragment.getString(R.string.share),
                                Toast.LENGTH_SHORT
                            ).show()
                        }


                        // The selection is cleared whether or not anything was shared.
                        fragment.getViewModel().clearSelection()
                    }
                }
            }

            else -> {
                // Any other action number opens the delete confirmation for the current selection,
                // with an AdBinding holding the fragment and the selected files as its callback.
                // Unlike the download and share actions, this one has no empty-selection check.
                val uiState = fragment.getViewModel().uiState.value
                if (uiState is GoogleDriveConnected) {
                    val selectedFiles = fragment.getViewModel().selection.value
                    DeleteFileDialog().apply {
                        callback = AdBinding(18, fragment, selectedFiles)
                    }.show(fragment.childFragmentManager, "")
                }
            }
        }
    }
}
