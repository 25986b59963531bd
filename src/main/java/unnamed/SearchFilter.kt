/*
 * Runs the search off the main thread in performFiltering and applies the outcome on the main
 * thread in publishResults, as android.widget.Filter does. Each method branches on mode, which is
 * set by whichever constructor built the filter.
 */
package unnamed

import android.database.Cursor
import android.widget.Filter
import android.widget.Filterable
import androidx.cursoradapter.widget.CursorAdapter
import java.util.Locale

/**
 * Filter with two modes: mode 0 filters the apps of a [NotificationAppsAdapter] by name,
 * mode 1 serves a [CursorAdapter] set as [source].
 */
internal class SearchFilter : Filter {
    private val mode: Int
    /**
     * Must be a NotificationAppsAdapter in mode 0 and a CursorAdapter in mode 1; otherwise the
     * casts throw.
     */
    var source: Filterable? = null

    /**
     * Leaves source null, so it must be assigned before filtering or the casts fail.
     */
    constructor() : super() {
        mode = 1
    }

    constructor(source: NotificationAppsAdapter) : super() {
        mode = 0
        this.source = source
    }

    override fun convertResultToString(resultValue: Any?): CharSequence? {
        return when (mode) {
            // In mode 1 the CursorAdapter turns the chosen row into text.
            1 -> (source as CursorAdapter).convertToString(
                resultValue as Cursor
            )

            else -> super.convertResultToString(resultValue)
        }
    }

    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults? {
        return when (mode) {
            0 -> {
                val results: Filter.FilterResults = Filter.FilterResults()
                val adapter = source as NotificationAppsAdapter
                val filterSrc = adapter.items
                // Matching is a case-insensitive substring test under Locale.ROOT. For example,
                // the query "SAG" becomes "sag" and keeps an app named Messages.
                if (constraint != null && constraint.isNotEmpty()) {
                    val keyword = constraint.toString().lowercase(Locale.ROOT)
                    val filteredList: MutableList<NotificationApp> = java.util.ArrayList()
                    for (value in filterSrc) {
                        val appName = value.appName
                        val lowerCaseValue = appName.lowercase(Locale.ROOT)
                        if (lowerCaseValue.contains(keyword)) {
                            filteredList.add(value)
                        }
                    }
                    results.values = filteredList
                    results.count = filteredList.size
                } else {
                    // A null or empty query keeps the full list.
                    val filteredList = adapter.items
                    results.values = filteredList
                    results.count = filteredList.size
                }
                results
            }

            else -> {
                val adapter = source as CursorAdapter
                val query = adapter.runQueryOnBackgroundThread(constraint)
                val results: Filter.FilterResults = Filter.FilterResults()
                // A null cursor reports zero results and no values.
                if (query != null) {
                    results.count = query.count
                    results.values = query
                } else {
                    results.count = 0
                    results.values = null
                }
                results
            }
        }
    }

    override fun publishResults(
        constraint: CharSequence?,
        results: Filter.FilterResults?
    ) {
        when (mode) {
            0 -> {
                val adapter = source as NotificationAppsAdapter
                // Falls back to the full list when the results carry no list.
                val newList = results?.values as? List<NotificationApp> ?: adapter.items
                adapter.submitList(newList)
            }

            else -> {
                val adapter = source as CursorAdapter
                val oldCursor = adapter.cursor
                // results must not be null in this mode.
                val newCursor = results!!.values
                // The cursor is swapped only for a new non-null one. changeCursor closes the
                // previous cursor, so that cursor must not be closed again elsewhere.
                if (newCursor != null && newCursor !== oldCursor) {
                    adapter.changeCursor(newCursor as Cursor)
                }
            }
        }
    }
}
