/*
 * Triggers a storage scan through the view model's file repository.
 */
package app.scan.preview

import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.FilesEmptyViewModel

suspend fun FilesEmptyViewModel.checkEmptyFiles() {
    fileRepository.scanStorage()
}
