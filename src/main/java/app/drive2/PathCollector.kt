/*
 * Collects the view model's uiState flow with collectLatest into one PathRenderer, so each new
 * state redraws the path and progress.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import kotlinx.coroutines.flow.collectLatest

class PathCollector(
    private val fragment: GoogleDriveFragment
) {
    suspend fun collect() {

        val viewModel = fragment.getViewModel()
        viewModel.uiState.collectLatest(

            PathRenderer(fragment)::handle

        )
    }
}
