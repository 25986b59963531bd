/*
 * Refreshes the preview view model, then sets its page index to 1, in that order.
 */
package app.scan.preview

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel

class ViewModelStartCoroutine(private val model: ScanPreviewViewModel) {

    suspend fun run() {
        model.refresh()
        model.pageIndex.value = 1
    }
}
