/*
 * Loads the preview counts by delegating to the view model's loadCounts.
 */
package app.scan.preview

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewAllViewModel

suspend fun ScanPreviewAllViewModel.loadScanPreviewAll() {
    loadCounts()
}
