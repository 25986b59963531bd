/*
 * Turns position changes on the loaded items of a paged list into positions that count the leading
 * placeholders, and passes them to callback. It starts from the old snapshot's placeholder counts
 * and item count, and a and b change these counts as they run, so calls must arrive in the order
 * the changes apply. At the list ends, a turns placeholders into items through callback.c with
 * PLACEHOLDER_TO_ITEM before sending the rest to callback.a. b turns items back into placeholders,
 * up to the new list's placeholder counts. Once one end has been used one way, prependState and
 * appendState stop the other method from using that end's placeholders.
 */
package app.core.math

import androidx.recyclerview.widget.O_2
import androidx.recyclerview.widget.c_2
import kotlin.math.min

class PlaceholderListUpdater(
    oldList: PagedListBase,
    val pagedList: ItemSnapshot,
    val callback: c_2
) : O_2 {

    var placeholdersBefore = (oldList as ItemSnapshot).placeholdersBefore
    var placeholdersAfter = (oldList as ItemSnapshot).placeholdersAfter
    var itemCount = (oldList as ItemSnapshot).itemCount

    // Placeholder use at each end: 1 = unused, 2 = used for removal, 3 = used for insertion
    var prependState = 1
    var appendState = 1

    /**
     * Example: with placeholdersBefore 2, placeholdersAfter 3 and itemCount 10, a(10, 5) sends
     * c(12, 3) to turn three trailing placeholders into items. placeholdersAfter drops to 0, then
     * callback.a(15, 2) takes the rest and itemCount becomes 15.
     */
    override fun a(position: Int, count: Int) {
        val shouldAppend = position >= itemCount && appendState != 2
        val isPlaceholderChange = PlaceholderChange.PLACEHOLDER_TO_ITEM
        val pagedListCallback = callback

        if (shouldAppend) {
            val placeholderMoveCount = min(count, placeholdersAfter)
            if (placeholderMoveCount > 0) {
                appendState = 3
                val source = position + placeholdersBefore
                pagedListCallback.c(source, placeholderMoveCount, isPlaceholderChange)
                placeholdersAfter -= placeholderMoveCount
            }
            val insertCount = count - placeholderMoveCount
            if (insertCount > 0) {
                pagedListCallback.a(position + placeholderMoveCount + placeholdersBefore,
                    insertCount)
            }
        } else {
            // In the middle, or after the leading placeholders have been given back, the count
            // passes straight through, shifted by placeholdersBefore.
            val shouldPrepend = position > 0 || prependState == 2
            if (shouldPrepend) {
                pagedListCallback.a(position + placeholdersBefore, count)
            } else {
                val placeholderMoveCount = min(count, placeholdersBefore)
                if (placeholderMoveCount > 0) {
                    prependState = 3
                    // This takes the last placeholders just before the first item. With 4
                    // placeholders before and count 3, the call is c(1, 3), placeholdersBefore
                    // becomes 1 and nothing is left over.
                    val source = 0 - placeholderMoveCount + placeholdersBefore
                    pagedListCallback.c(source, placeholderMoveCount, isPlaceholderChange)
                    placeholdersBefore -= placeholderMoveCount
                }
                val insertCount = count - placeholderMoveCount
                if (insertCount > 0) {
                    pagedListCallback.a(placeholdersBefore, insertCount)
                }
            }
        }
        itemCount += count
    }

    /**
     * Mirror of a at the tail: it turns at most pagedList.placeholdersAfter minus the current
     * placeholdersAfter items into placeholders, never fewer than zero. Example: new count 3,
     * current 1, placeholdersBefore 0 and itemCount 12, b(8, 4) sends c(8, 2) and then
     * callback.b(10, 2), and itemCount becomes 8.
     */
    override fun b(position: Int, count: Int) {
        val shouldAppend = position + count >= itemCount && appendState != 3
        val isItemToPlaceholder = PlaceholderChange.ITEM_TO_PLACEHOLDER
        val pagedListCallback = callback

        if (shouldAppend) {
            val placeholderMoveCount =
                min(pagedList.placeholdersAfter - placeholdersAfter, count).coerceAtLeast(0)
            val remainingCount = count - placeholderMoveCount
            if (placeholderMoveCount > 0) {
                appendState = 2
                val source = position + placeholdersBefore
                pagedListCallback.c(source, placeholderMoveCount, isItemToPlaceholder)
                placeholdersAfter += placeholderMoveCount
            }
            if (remainingCount > 0) {
                val source = position + placeholderMoveCount + placeholdersBefore
                pagedListCallback.b(source, remainingCount)
            }
        } else {
            val shouldPrepend = position > 0 || prependState == 3
            if (shouldPrepend) {
                pagedListCallback.b(position + placeholdersBefore, count)
            } else {
                val placeholderMoveCount =
                    min(pagedList.placeholdersBefore - placeholdersBefore, count).coerceAtLeast(0)
                val remainingCount = count - placeholderMoveCount
                // The first remainingCount items go to callback.b. The next placeholderMoveCount
                // items, now at the same index, go to callback.c and are counted as leading
                // placeholders.
                if (remainingCount > 0) {
                    val source = placeholdersBefore
                    pagedListCallback.b(source, remainingCount)
                }
                if (placeholderMoveCount > 0) {
                    prependState = 2
                    val source = placeholdersBefore
                    pagedListCallback.c(source, placeholderMoveCount, isItemToPlaceholder)
                    placeholdersBefore += placeholderMoveCount
                }
            }
        }
        itemCount -= count
    }

    /**
     * Only the position is shifted by placeholdersBefore; the payload passes through unchanged.
     */
    override fun c(position: Int, count: Int, payload: Any?) {
        val source = placeholdersBefore + position
        callback.c(source, count, payload)
    }

    /**
     * Both positions are shifted by the same leading placeholder count.
     */
    override fun d(fromPosition: Int, toPosition: Int) {
        val source = placeholdersBefore + fromPosition
        val target = placeholdersBefore + toPosition
        callback.d(source, target)
    }
}
