/*
 * Keeps the document list and its empty layout mutually exclusive by watching the view model's
 * itemCountState. A count of zero shows the empty layout and hides rvDocuments; any other count,
 * negative included, does the reverse.
 */
package app.scanpreview

import android.view.View
import android.widget.LinearLayout
import databinding.DocumentPreviewBinding as ScanPreviewDocumentBinding
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectDocumentState(fragment: ScanPreviewDocumentFragment) {
    val itemCountState = fragment.viewModel.itemCountState
    itemCountState.collectLatest { count ->
        val scanFileView: View = (fragment.binding as ScanPreviewDocumentBinding).emptyLayout.root as LinearLayout
        val view2: View = (fragment.binding as ScanPreviewDocumentBinding).rvDocuments
        scanFileView.visibility = if (count == 0) View.VISIBLE else View.GONE
        view2.visibility = if (count == 0) View.GONE else View.VISIBLE
    }
}
