/*
 * Refreshes the fragment's view model and then advances its pageIndex by one, as a suspend block
 * meant to be launched in a coroutine.
 */
package app.scanpreview

import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel
import kotlinx.coroutines.CoroutineScope

class ScanPreviewCountCoroutine(private val fragment: ScanPreviewFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model: ScanPreviewViewModel = fragment.viewModel
        model.refresh()
        val pageIndex = fragment.viewModel.pageIndex
        // The increment happens only after refresh returns; for example, a pageIndex of 2 becomes
        // 3.
        pageIndex.value = pageIndex.value + 1
    }
}
