/*
 * Collects fileRecoveringViewModel.error with collectLatest into one ItemsCollector's handle,
 * cancelling any unfinished call when a newer value arrives.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import kotlinx.coroutines.flow.collectLatest

class RecoveringStateCollector(
    private val fragment: GoogleDriveFragment
) {
    suspend fun collect() {

        fragment.fileRecoveringViewModel.error.collectLatest(
            ItemsCollector(fragment)::handle
        )
    }
}
