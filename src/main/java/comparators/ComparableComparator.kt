/*
 * Compares Comparable values in natural order in mode 0 or reversed order in any other mode. The
 * two shared instances return each other from reversed() instead of wrapping a new comparator.
 */
package comparators

import java.util.Comparator

class ComparableComparator(val mode: Int) : Comparator<Comparable<Any?>> {
    companion object {
        val naturalOrder: ComparableComparator = ComparableComparator(0)

        val reverseOrder: ComparableComparator = ComparableComparator(1)
    }

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return when (mode) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return when (mode) {
            0 -> reverseOrder
            else -> naturalOrder
        }
    }
}
