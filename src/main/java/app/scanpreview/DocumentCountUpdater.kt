/*
 * Refreshes the fragment's view model, then adds one to its pageIndex value once refresh has
 * returned.
 */
package app.scanpreview

import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment

suspend fun updateDocumentCount(fragment: ScanPreviewDocumentFragment){
   fragment.viewModel.refresh()

   val mlPageIndex = fragment.viewModel.pageIndex

        val pageIndex = mlPageIndex
        val count = pageIndex.value
        pageIndex.value = count + 1

}
