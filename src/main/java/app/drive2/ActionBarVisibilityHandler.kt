/*
 * Shows the create-folder, paste and cancel rows of the Drive screen when the flag is true and
 * hides all three when it is false. SelectionModeCollector feeds it the view model's isLoading
 * values.
 */
package app.drive2

import android.view.View
import app.ui.binding.GoogleDriveBinding
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment

class ActionBarVisibilityHandler(
    private val fragment: GoogleDriveFragment
) {
    suspend fun handle(
        isSelectionMode: Boolean
    ) {
        // The cast throws ClassCastException if the fragment's binding is not a
        // GoogleDriveBinding.
        val binding = fragment.getBinding() as GoogleDriveBinding

        binding.llCreateFolder.visibility =
            if (isSelectionMode) View.VISIBLE else View.GONE
        binding.llPaste.visibility =
            if (isSelectionMode) View.VISIBLE else View.GONE
        binding.llCancel.visibility =
            if (isSelectionMode) View.VISIBLE else View.GONE
    }
}
