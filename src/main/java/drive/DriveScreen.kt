package drive

import android.view.View
import androidx.lifecycle.viewModelScope
import app.drive2.BottomSheetShower
import app.drive2.CheckboxIconUpdater
import app.drive2.ObserveFilesCoroutine
import app.drive2.ScrollToTopCollector
import app.drive2.showSelection
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The Drive screen's view flags: the "scroll to top" flag (isSignedIn), the select-all icon and the
 * connection sheet (network state), each through its Java collector.
 */
class ViewStateCollector(private val fragment: GoogleDriveFragment) {
    suspend fun collect() = coroutineScope {
        val viewModel = fragment.viewModel
        launch { viewModel.isSignedIn.collectLatest { ScrollToTopCollector(fragment, null).invoke(it, null) } }
        launch { viewModel.selectAll.collectLatest { CheckboxIconUpdater(fragment, null).invoke(it, null) } }
        launch { viewModel.subscriptionState.collectLatest { BottomSheetShower(fragment, null).invoke(it, null) } }
    }
}

/** Selection mode shows the rows' check boxes; the search flag shows the search field. */
class DriveStateCollector(private val fragment: GoogleDriveFragment) {
    suspend fun collect() = coroutineScope {
        val viewModel = fragment.viewModel
        launch { viewModel.isSelectionMode.collectLatest { fragment.adapter.showSelection(it) } }
        launch {
            viewModel.isDisplaySearch.collectLatest {
                fragment.binding.llSearch.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }
}

/** Searches the open folder for names containing query. */
fun DriveSearchJob(viewModel: GoogleDriveViewModel, query: String, folderId: String): suspend CoroutineScope.() -> Unit = {
    ObserveFilesCoroutine(viewModel, query, folderId).run()
}

