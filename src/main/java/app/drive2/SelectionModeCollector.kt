/*
 * Collects the view model's isLoading flow with collectLatest into one ActionBarVisibilityHandler,
 * so the create-folder, paste and cancel rows follow that flag.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import kotlinx.coroutines.flow.collectLatest

class SelectionModeCollector(
    private val fragment: GoogleDriveFragment
) {
    suspend fun collect() {
        val viewModel = fragment.getViewModel()

        viewModel.isLoading.collectLatest(

            ActionBarVisibilityHandler(fragment)::handle

        )
    }
}
