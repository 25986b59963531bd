/*
 * Builds the loading screen's navigation actions, passing the file type and the backup flag (false
 * by default) on unchanged.
 */
package app.scan.ui

import com.quaravex.file_recovery_manager.data.repository.FileType

/** The loading screen's navigation actions to the preview screens. */
object LoadingMelbeNexFragmentDirections {
    @JvmStatic
    fun ActionToScanPreview(fileType: FileType, backup: Boolean = false) = app.scan.ui.ActionToScanPreview(fileType, backup)

    /**
     * The document-preview counterpart, taking the same arguments.
     */
    @JvmStatic
    fun ActionToScanPreviewDocument(fileType: FileType, backup: Boolean = false) = app.scan.ui.ActionToScanPreviewDocument(fileType, backup)
}
