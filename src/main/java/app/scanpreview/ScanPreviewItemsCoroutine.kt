/*
 * Collects the view model's latestPages flow into the fragment's adapter. collectLatest cancels
 * the block still running for an older value once a newer one arrives, and invoke returns only
 * when the flow completes or the coroutine is cancelled.
 */
package app.scanpreview

import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ui.scanpreview.refresh

class ScanPreviewItemsCoroutine(private val fragment: ScanPreviewFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model: ScanPreviewViewModel = fragment.viewModel
        // Hands every new page set to the list adapter
        model.latestPages.collectLatest { value ->
            fragment.adapter.refresh(value)
        }
    }
}
