package app.core.math

import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem

/** Paging's PagingDataTransforms under the name the scan previews call it by. */
object SnapshotResolver {
    /** insertHeaderItem with its default terminal separator type (FULLY_COMPLETE). */
    @JvmStatic
    fun addItem(data: LoadRequest, item: Any): LoadRequest = data.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, item)
}
