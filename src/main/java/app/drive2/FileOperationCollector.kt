/*
 * Collects the view model's storageState flow with collectLatest into one
 * FileOperationEventHandler, cancelling any unfinished call when a newer status arrives.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import kotlinx.coroutines.flow.collectLatest

class FileOperationCollector(
    private val fragment: GoogleDriveFragment
) {
    suspend fun collect() {

        val viewModel = fragment.getViewModel()
        viewModel.storageState.collectLatest(

            FileOperationEventHandler(fragment)::handle

        )
    }
}
