/*
 * Collects the view model's selection flow with collectLatest into one ItemListUpdateHandler,
 * cancelling any unfinished call when a newer list arrives.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import kotlinx.coroutines.flow.collectLatest

class ItemListCollector(
    private val fragment: GoogleDriveFragment
) {
    suspend fun collect() {
        val viewModel = fragment.getViewModel()
        viewModel.selection.collectLatest(

            ItemListUpdateHandler(fragment)::handle

        )
    }
}
