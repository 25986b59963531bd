/*
 * Shows or hides the create-folder, paste and cancel rows together from one boolean, as a suspend
 * function value that a flow collector can call for each emission.
 */
package app.dropbox.actions

import android.view.View
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment

class DropBoxActionVisibilityUpdater(private val callback: DropBoxFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(isVisible: Boolean) {
        callback.binding.llCreateFolder.visibility = if (isVisible) View.VISIBLE else View.GONE
        callback.binding.llPaste.visibility = if (isVisible) View.VISIBLE else View.GONE
        callback.binding.llCancel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
