package app.scanpreview.model

import com.quaravex.file_recovery_manager.data.repository.FileType

/** One file type on the "All" preview: its icon and name, files found and folders holding them. */
data class ScanPreviewCategory(
    val type: FileType,
    val iconRes: Int,
    val title: String,
    val fileCount: Int,
    val folderCount: Int
)
