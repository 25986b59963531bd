/*
 * Keeps the scan preview's empty layout and list visibility in step with the view model's item
 * count by collecting itemCountState as a suspend block.
 */
package app.scanpreview

import app.ui.binding.ScanPreviewBinding
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ScanPreviewStateCoroutine(private val fragment: ScanPreviewFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val itemCount = fragment.viewModel.itemCountState
        // Shows the empty layout when there are no items, the list otherwise
        itemCount.collectLatest { count ->
            val emptyRoot = (fragment.binding as ScanPreviewBinding).layoutEmpty.root
            // 0 and 8 are View.VISIBLE and View.GONE. A count of 0 shows the empty layout and
            // hides the list, while a count of 3 does the reverse.
            emptyRoot.setVisibility(if (count == 0) 0 else 8)
            val list = (fragment.binding as ScanPreviewBinding).rvScanPreview
            list.setVisibility(if (count == 0) 8 else 0)
        }
    }
}
