/*
 * Supplies the span size for each grid position, choosing the screen by kind and reading the item
 * view type from the adapter that source exposes; the constructor passes 3 to SpanSizeLookupBase.
 * Each kind maps view types to spans with its own table. source must match the type that kind
 * casts to, or a ClassCastException is thrown.
 */
package app.recovery.ui

import androidx.recyclerview.widget.RecyclerView
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import app.choosefile.ChooseFileFragment as HomeListHost
import grid.SpanSizeLookupBase

class SpanSizeProvider(
    val source: Any,
    val kind: Int,
) : SpanSizeLookupBase(3) {

    override fun getSpanSize(position: Int): Int {
        // Despite its name, itemViewType holds the span size that the chosen branch returns.
        val itemViewType = when (kind) {
            0 -> {
                val f = source as HomeFragment
                val viewType = f.homeAdapter.getItemViewType(position)
                // View type 0 or any value of 1,000,000 and above spans 2; otherwise type 2 spans
                // 2 and every other type, including 1, spans 1. Example: 1,000,003 gives 2 and 5
                // gives 1.
                if (viewType < 1_000_000 && viewType != 0) {
                    if (viewType == 1) 1 else if (viewType != 2) 1 else 2
                } else {
                    2
                }
            }

            1 -> {
                val f = source as ScanPreviewFragment
                val viewType = f.adapter.getItemViewType(position)
                // Type 1 spans 1; every other type spans 3.
                if (viewType != 1) 3 else 1
            }

            2 -> {
                val list = source as RecyclerView
                val viewType = list.getAdapter()?.getItemViewType(position)
                // Types 1 and 2 span 2; any other type, or a missing adapter that gives null,
                // spans 6.
                if (viewType == null || viewType != 1) {
                    (if (viewType == null || viewType != 2) 6 else 2)
                } else {
                    2
                }
            }

            3 -> {
                val f = source as HomeListHost
                val viewType = f.homeAdapter.getItemViewType(position)
                // The same table as kind 0 but without the 1,000,000 threshold: types 0 and 2 span
                // 2, while 1 and all others span 1.
                if (viewType != 0) {
                    if (viewType == 1) 1 else if (viewType != 2) 1 else 2
                } else {
                    2
                }
            }

            else -> {
                val f = source as MelbeNexFragment
                val viewType = f.adapter.getItemViewType(position)
                // Types 1 and 2 span 1; type 0 and all other types span 3.
                if (viewType == 0) 3
                else if (viewType == 1 || viewType == 2) 1
                else 3
            }
        }
        return itemViewType
    }
}
