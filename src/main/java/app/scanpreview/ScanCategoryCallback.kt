package app.scanpreview

import androidx.navigation.fragment.findNavController
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewAllFragment

/**
 * A scan-result category tapped (type, file count): the same action as
 * app.scanpreview.ScanPreviewAllCallback kind 0 (a merged two-argument dispatcher whose other
 * kinds name the your-files and cloud screens), kept apart so the scan screens come in first.
 * [kind] is that dispatcher's kind (0).
 */
class ScanCategoryCallback(private val owner: Any, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val ft = first as FileType
        val count = (second as Number).toInt()
        val frg = owner as ScanPreviewAllFragment
        // A positive count opens the file list of the type; zero opens the empty screen.
        if (count > 0) {
            when (ft) {
                FileType.IMAGE -> frg.logEvent("click", "btn_photo")
                FileType.VIDEO -> frg.logEvent("click", "btn_video")
                FileType.AUDIO -> frg.logEvent("click", "btn_audio")
                FileType.DOCUMENT -> frg.logEvent("click", "btn_document")
                else -> {}
            }
            frg.findNavController().navigate(ItemClickCallback(ft))
        } else {
            frg.findNavController().navigate(SignInContinuation(ft))
        }
        return Unit
    }
}
