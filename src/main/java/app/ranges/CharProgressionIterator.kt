/*
 * Walks char codes from first toward ex by step and stops after yielding ex; 'a' to 'e' with step
 * 2 yields a, c, e.
 */
package app.ranges

import java.util.NoSuchElementException

class CharProgressionIterator constructor(first: Char, ex: Char, step: Int) : Iterator<Char> {
    val step: Int
    val ex: Int
    var hasNextValue = false
    var nextValue: Int
    init {
        this.ex = ex.code
        this.step = step
        hasNextValue = if (step > 0) first <= ex else first >= ex
        nextValue = if (hasNextValue) first.code else this.ex
    }

    override fun hasNext(): Boolean {
        return hasNextValue
    }

    override fun next(): Char {
        val nextVal = nextValue
        // Reaching ex ends iteration; calling again, or calling on an empty progression, throws
        // NoSuchElementException.
        if (nextVal == ex) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue += step
        }
        return nextVal.toChar()
    }
}
