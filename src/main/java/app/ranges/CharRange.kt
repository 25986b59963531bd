/*
 * Models the closed char range start..ex, which is empty when start is after ex; every empty range
 * equals every other and hashes to -1.
 */
package app.ranges

class CharRange constructor(start: Char, ex: Char) : CharRangeBase(start, ex) {

    operator fun contains(item: Char): Boolean {
        return start <= item && item <= ex
    }

    fun isEmpty(): Boolean {
        return start > ex
    }

    override fun equals(other: Any?): Boolean {
        return other is CharRange && (isEmpty() && other.isEmpty() ||
                start == other.start && ex == other.ex)
    }

    override fun hashCode(): Int {
        // 'a'..'c' hashes to 31 * 97 + 99 = 3106; empty ranges share -1 to stay consistent with
        // equals.
        return if (isEmpty()) -1 else 31 * start.code + ex.code
    }

    override fun toString(): String {
        return "$start..$ex"
    }

    companion object {
        init {
            // Builds an empty range when the class is loaded; the instance is not kept.
            CharRange(1.toChar(), 0.toChar())
        }
    }
}
