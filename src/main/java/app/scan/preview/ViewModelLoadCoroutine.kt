/*
 * Loads the preview view model's file repository when invoked as a suspend lambda, ignoring the
 * scope it is given.
 */
package app.scan.preview

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel

import kotlinx.coroutines.CoroutineScope

class ViewModelLoadCoroutine(private val model: ScanPreviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        model.fileRepository.load()
    }
}
