package grid

import androidx.recyclerview.widget.GridLayoutManager

/** A grid's span-size lookup; [spanCount] is the number of columns of the grid it serves. */
abstract class SpanSizeLookupBase(val spanCount: Int) : GridLayoutManager.SpanSizeLookup()
