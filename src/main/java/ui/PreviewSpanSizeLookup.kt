package ui

import androidx.recyclerview.widget.GridLayoutManager
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment

/** Photo/video preview grid (3 columns): thumbnails take [thumbnailSpan] column, headers the whole row. */
class PreviewSpanSizeLookup(private val fragment: ScanPreviewFragment, private val thumbnailSpan: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter
        if (position < 0 || position >= adapter.itemCount) return thumbnailSpan
        return if (adapter.getItemViewType(position) == 1) thumbnailSpan else 3
    }
}
