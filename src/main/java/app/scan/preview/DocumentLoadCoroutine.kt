package app.scan.preview

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel

class DocumentLoadCoroutine(private val model: ScanPreviewDocumentViewModel) {

    /**
     * Suspends until the load finishes; failures propagate to the caller.
     */
    suspend fun run() {
        model.fileRepository.load()
    }
}
