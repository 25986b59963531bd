package app.scanpreview

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.repository.FileType

/**
 * From the "All" preview to the preview of one type: the photo/video grid, or the document/audio
 * list (nav_graph: scanPreviewAllFragment).
 */
data class ItemClickCallback(val fileType: FileType, val backup: Boolean = false) : NavDirections {
    override val actionId: Int
        get() = if (fileType == FileType.IMAGE || fileType == FileType.VIDEO) R.id.action_scanPreviewAll_to_scanPreview
        else R.id.action_scanPreviewAll_to_scanPreviewDocument
    override val arguments: Bundle get() = bundleOf("fileType" to fileType, "backup" to backup)
}

/** From the "All" preview to the "nothing found" screen of a type with no files. */
data class SignInContinuation(val fileType: FileType, val backup: Boolean = false) : NavDirections {
    override val actionId: Int get() = R.id.action_scanPreviewAll_to_fileEmpty
    override val arguments: Bundle get() = bundleOf("fileType" to fileType, "backup" to backup)
}
