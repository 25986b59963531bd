/*
 * Collects the view model's folderName flow with collectLatest into one TitleSetter's handle,
 * cancelling any unfinished call when a newer name arrives.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import kotlinx.coroutines.flow.collectLatest

class BackupProgressCollector(
    private val fragment: GoogleDriveFragment
) {
    suspend fun collect() {

        val viewModel = fragment.getViewModel()
        viewModel.folderName.collectLatest(

            TitleSetter(fragment)::handle

        )
    }
}
