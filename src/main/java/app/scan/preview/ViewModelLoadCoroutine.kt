package app.scan.preview

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel

class ViewModelLoadCoroutine(private val model: ScanPreviewViewModel) {

    suspend fun run() {
        // Suspends until the load finishes; failures propagate to the caller.
        model.fileRepository.load()
    }
}
