/*
 * Orders items for sorting, with config holding what each kind needs: a language code for kind 0
 * and an ItemComparator for every other kind. Kind 0 ranks LanguageItems into three groups. The
 * other kinds defer to the ItemComparator and break its ties by sortKey, largest first.
 */
package app.callbacks

import items.SortableItem
import app.ads4.LanguageItem
import sorting.ItemComparator

class ItemOrderComparator(
    val config: Any,
    val kind: Int,
) : Comparator<Any?> {

    override fun compare(v1: Any?, v2: Any?): Int {
        when (kind) {
            0 -> {
                val v1c = v1 as LanguageItem
                val v2c = v2 as LanguageItem
                val curLang = config as String

                // Current language first, then English, then the rest
                return compareValues(
                    when (v1c.code) {
                        // With curLang "fr", French ranks 1, English 2 and all others 3, so two
                        // other languages compare equal and keep their order in a stable sort. If
                        // curLang is "en", the first branch matches and English ranks 1.
                        curLang -> 1
                        "en" -> 2
                        else -> 3
                    }, when (v2c.code) {
                        curLang -> 1
                        "en" -> 2
                        else -> 3
                    }
                )
            }

            1 -> {
                // Ties are broken by the sort key, largest first
                val cur = if (v1 is SortableItem) v1.sortKey ?: 0L else 0L
                val pre = if (v2 is SortableItem) v2.sortKey ?: 0L else 0L
                // The arguments are swapped so that larger keys sort first: keys 5 and 9 give
                // compareValues(9, 5) = 1, putting the 5 after the 9. Items that are not
                // SortableItem, or have a null key, count as 0.
                val compare2 = compareValues(pre, cur)
                return (config as ItemComparator).compare(v1, v2).takeIf { it != 0 } ?: compare2
            }

            else -> {
                val cur = if (v1 is SortableItem) v1.sortKey ?: 0L else 0L
                val pre = if (v2 is SortableItem) v2.sortKey ?: 0L else 0L
                val compare2 = compareValues(pre, cur)
                return (config as ItemComparator).compare(v1, v2).takeIf { it != 0 } ?: compare2
            }
        }
    }
}
