/*
 * Collects the view model's files flow with collectLatest into one GoogleDriveListCoroutine's
 * invoke, cancelling any unfinished run when a newer value arrives.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import kotlinx.coroutines.flow.collectLatest

class JobStateCollector(
    private val fragment: GoogleDriveFragment
) {
    suspend fun collect() {

        val viewModel = fragment.getViewModel()
        viewModel.files.collectLatest(

            GoogleDriveListCoroutine(fragment)::invoke

        )
    }
}
