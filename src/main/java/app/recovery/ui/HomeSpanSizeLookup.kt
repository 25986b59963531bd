package app.recovery.ui

import com.quaravex.file_recovery_manager.features.home.HomeFragment
import grid.SpanSizeLookupBase
import homelist.HomeListHost

/**
 * Column spans of the home grid (kind 0) and the choose-file grid (kind 3): the same lookups as
 * app.recovery.ui.SpanSizeProvider kinds 0 and 3 (a merged lookup whose other kinds name the scan
 * screens), kept apart so the start screens come in before those do.
 */
class HomeSpanSizeLookup(val source: Any, val kind: Int) : SpanSizeLookupBase(3) {
    override fun getSpanSize(position: Int): Int {
        val viewType = if (kind == 0) (source as HomeFragment).homeAdapter.getItemViewType(position)
        else (source as HomeListHost).homeAdapter.getItemViewType(position)
        // Types 0, 2 (and, on home, anything at or above 1,000,000) take 2 spans; every other type 1.
        if (kind == 0 && viewType >= 1_000_000) return 2
        return if (viewType == 0 || viewType == 2) 2 else 1
    }
}
