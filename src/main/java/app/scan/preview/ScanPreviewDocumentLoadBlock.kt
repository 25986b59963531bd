/*
 * Refreshes the document preview, then sets the page index to 1.
 */
package app.scan.preview

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel

suspend fun ScanPreviewDocumentViewModel.loadScanPreviewDocument() {
    refresh()
    pageIndex.value = 1
}
