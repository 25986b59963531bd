package app.dropbox.actions

import android.view.View
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Handles clicks on a Dropbox bottom sheet dialog.
 *
 * @property dialog The dialog to dismiss.
 * @property fragment The Dropbox fragment.
 * @property action Which of the two click behaviours to run.
 */
internal class DropBoxDialogClickListener(
    private val dialog: BottomSheetDialog,
    private val fragment: DropBoxFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 saves the credential, syncs and reloads the folder. Every other value just
        // dismisses and makes the other call.
        when (action) {
            0 -> {
                dialog.dismiss()
                fragment.viewModel.saveCredential()
                fragment.viewModel.syncFiles()
                // This reads the path held now, not one captured when the listener was built.
                fragment.viewModel.navigateToPath(fragment.viewModel.currentFolderFlow.value.currentPath)
            }

            else -> {
                dialog.dismiss()
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
