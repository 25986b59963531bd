package callbacks

import androidx.navigation.fragment.NavHostFragment
import app.scanpreview.ActionToMelbeNex
import app.scanpreview.model.ScanPreviewCategory
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewAllFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import state.LoadingState

/**
 * The scan preview screens' callbacks, by kind (the same kinds as app.callbacks.DispatchLambda):
 * 6 the "All" screen's counts per type -> its category list, 7 a document/audio folder tapped ->
 * its files, 8 a photo/video folder tapped -> its files.
 */
class ItemClickCallback(private val receiver: Any, private val kind: Int) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val counts = p1 as Map<FileType, LoadingState>
                val fragment = receiver as ScanPreviewAllFragment
                val categories = FileType.entries.filter { it != FileType.ALL }.map { type ->
                    val (icon, name) = when (type) {
                        FileType.IMAGE -> R.drawable.ic_image to R.string.photos
                        FileType.VIDEO -> R.drawable.ic_video to R.string.videos
                        FileType.AUDIO -> R.drawable.ic_audio to R.string.audios
                        else -> R.drawable.ic_document to R.string.documents
                    }
                    ScanPreviewCategory(type, icon, fragment.context?.getString(name) ?: "",
                        counts[type]?.itemsCount ?: 0, counts[type]?.foldersCount ?: 0)
                }
                fragment.scanAllPreviewAdapter.submitList(categories)
            }
            7 -> ScanPreviewDocumentFragment.navigateToFileDetail(receiver as ScanPreviewDocumentFragment, p1 as String)
            else -> {
                val fragment = receiver as ScanPreviewFragment
                NavHostFragment.findNavController(fragment)
                    .navigate(ActionToMelbeNex(fragment.previewStateDelegate.value.fileType, p1 as String?))
            }
        }
    }
}
