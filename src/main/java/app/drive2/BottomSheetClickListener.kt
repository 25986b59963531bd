/*
 * Closes the Drive bottom sheet on click. Mode 0 reloads files and folders and reopens the current
 * folder; any other mode leaves the screen by popping the back stack.
 */
package app.drive2

import android.view.View
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(
    val bottomSheetDialog: BottomSheetDialog,
    val fragment: GoogleDriveFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                bottomSheetDialog.dismiss()
                fragment.getViewModel().refreshFiles()
                fragment.getViewModel().loadFolders()
                // The state is read after the reload calls. openFolder runs only while it is
                // GoogleDriveConnected, using the folderId it holds at that moment.
                val uiState = fragment.getViewModel().uiState.value
                if (uiState is GoogleDriveConnected) {
                    fragment.getViewModel().openFolder(uiState.folderId)
                }
            }

            else -> {
                bottomSheetDialog.dismiss()
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }

}
