package app.scanpreview.model

import com.quaravex.file_recovery_manager.data.repository.FileType

/** One file type on the "All" preview: its icon and name, files found and folders holding them. */
data class ScanPreviewCategory(
    val type: FileType,
    val iconRes: Int,
    val title: String,
    val fileCount: Int,
    val folderCount: Int
) {
    /** DispatchLambda kind 6 builds a tile under these names: totalFiles files, totalSize folders. */
    constructor(type: FileType, iconRes: Int, totalSize: Int, totalFiles: Int, name: String) :
        this(type, iconRes, name, totalFiles, totalSize)
}
