/*
 * Feeds each PagingData from latestPages into the adapter; collectLatest cancels an unfinished
 * submission when newer data arrives.
 */
package app.scanpreview

import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectDocumentFlow(fragment: ScanPreviewDocumentFragment) {
    fragment.viewModel.latestPages.collectLatest { pagingData ->
        fragment.documentPreviewAdapter.submitData(pagingData)
    }
}
