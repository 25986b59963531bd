/*
 * Sorts lists by a mode chosen at construction. Each branch casts both arguments to the type it
 * expects and compares one field, so passing any other type throws ClassCastException. Ascending
 * modes give the first argument to compareValues first, and descending modes swap the two
 * arguments.
 */
package app.notifications

import android.view.View
import androidx.core.view.ViewCompat
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.FolderMetadata
import app.contacts.items.ContactGroupItem as MessageItem
import app.contacts.items.ContactRow as MessageRow
import app.storage.entity.ContactEntity as MessageRecord
import app.storage.entity.NotificationEntity as NotificationEntry
import unnamed.NotificationApp

/**
 * Any kind without its own branch, such as 4 to 6 or above 28, falls to else and sorts message
 * items newest first.
 */
class AppComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(firstInput: Any?, secondInput: Any?): Int {
        return when (kind) {
            // Lowercasing makes the order ignore case: raw "Zoom" precedes "apple" because
            // uppercase letters have lower codes, but once lowercased "apple" comes first.
            0 -> compareValues((firstInput as NotificationApp).appName.lowercase(), (secondInput as NotificationApp).appName.lowercase())
            // The arguments are swapped so newer entries come first: 500 against 200 gives a
            // negative result.
            1 -> compareValues((secondInput as NotificationEntry).timestamp, (firstInput as NotificationEntry).timestamp)
            2 -> firstInput.let { a ->
                secondInput.let { b ->
                    val linesRange = a as IntArray
                    // Only element 0 of each array counts: [3, 9] against [7, 1] gives 3 - 7 = -4,
                    // so the first array sorts earlier.
                    val (firstLineIndex, _) = linesRange
                    val (secondLineIndex, _) = b as IntArray
                    firstLineIndex - secondLineIndex
                }
            }
            // Higher elevation sorts first
            3 -> {
                val start = firstInput as View
                val end = secondInput as View
                when {
                    // Elevation 8 against 2 returns -1, and equal elevations return 0.
                    ViewCompat.getElevation(start) > ViewCompat.getElevation(end) -> -1
                    ViewCompat.getElevation(start) < ViewCompat.getElevation(end) -> 1
                    else -> 0
                }
            }
            // FolderMetadata instances sort first
            7 -> compareValues(secondInput as Metadata is FolderMetadata, firstInput as Metadata is FolderMetadata)
            // Same folder-first rule as kind 7; two folders or two files compare as 0.
            8 -> compareValues(secondInput as Metadata is FolderMetadata, firstInput as Metadata is FolderMetadata)
            // For contact records, kind 9 sorts names A to Z ignoring case, 10 puts the oldest
            // first, and 11 puts the newest first through swapped arguments.
            9 -> compareValues((firstInput as MessageRecord).contactName.lowercase(), (secondInput as MessageRecord).contactName.lowercase())
            10 -> compareValues((firstInput as MessageRecord).timestamp, (secondInput as MessageRecord).timestamp)
            11 -> compareValues((secondInput as MessageRecord).timestamp, (firstInput as MessageRecord).timestamp)
            // Kinds 12 to 21 keep the argument order, so names run A to Z and timestamps oldest
            // first, each read through the item's record.
            12 -> compareValues((firstInput as MessageItem).record.timestamp, (secondInput as MessageItem).record.timestamp)
            13 -> compareValues((firstInput as MessageRow).record.contactName.lowercase(), (secondInput as MessageRow).record.contactName.lowercase())
            14 -> compareValues((firstInput as MessageRow).record.contactName.lowercase(), (secondInput as MessageRow).record.contactName.lowercase())
            15 -> compareValues((firstInput as MessageRow).record.timestamp, (secondInput as MessageRow).record.timestamp)
            16 -> compareValues((firstInput as MessageRow).record.timestamp, (secondInput as MessageRow).record.timestamp)
            17 -> compareValues((firstInput as MessageRow).record.timestamp, (secondInput as MessageRow).record.timestamp)
            18 -> compareValues((firstInput as MessageItem).record.contactName.lowercase(), (secondInput as MessageItem).record.contactName.lowercase())
            19 -> compareValues((firstInput as MessageItem).record.contactName.lowercase(), (secondInput as MessageItem).record.contactName.lowercase())
            20 -> compareValues((firstInput as MessageItem).record.timestamp, (secondInput as MessageItem).record.timestamp)
            21 -> compareValues((firstInput as MessageItem).record.timestamp, (secondInput as MessageItem).record.timestamp)
            // From here on, including else, the arguments are swapped: names run Z to A and
            // timestamps newest first.
            22 -> compareValues((secondInput as MessageRow).record.contactName.lowercase(), (firstInput as MessageRow).record.contactName.lowercase())
            23 -> compareValues((secondInput as MessageRow).record.timestamp, (firstInput as MessageRow).record.timestamp)
            24 -> compareValues((secondInput as MessageRow).record.timestamp, (firstInput as MessageRow).record.timestamp)
            25 -> compareValues((secondInput as MessageRow).record.timestamp, (firstInput as MessageRow).record.timestamp)
            26 -> compareValues((secondInput as MessageItem).record.contactName.lowercase(), (firstInput as MessageItem).record.contactName.lowercase())
            27 -> compareValues((secondInput as MessageItem).record.timestamp, (firstInput as MessageItem).record.timestamp)
            28 -> compareValues((secondInput as MessageItem).record.timestamp, (firstInput as MessageItem).record.timestamp)
            else -> compareValues((secondInput as MessageItem).record.timestamp, (firstInput as MessageItem).record.timestamp)
        }
    }
}
