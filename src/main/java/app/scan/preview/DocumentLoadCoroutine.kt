/*
 * Loads the document view model's file repository when invoked as a suspend lambda, ignoring the
 * scope it is given.
 */
package app.scan.preview

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel

import kotlinx.coroutines.CoroutineScope

class DocumentLoadCoroutine(private val model: ScanPreviewDocumentViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        model.fileRepository.load()
    }
}
