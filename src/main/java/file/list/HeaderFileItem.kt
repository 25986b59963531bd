/*
 * A title plus a selection flag, like HeaderFile but not a ListEntry.
 */
package file.list

data class HeaderFileItem(
        val title: String,
        val isSelected: Boolean
) {
}
