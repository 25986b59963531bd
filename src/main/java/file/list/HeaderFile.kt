/*
 * Titled header list entry; withSelected returns a copy that differs only in its selection flag.
 */
package file.list

data class HeaderFile(
        val title: String,
        val isSelected: Boolean
) : ListEntry() {
    companion object {
        @JvmStatic
        fun withSelected(header: HeaderFile, selected: Boolean) = header.copy(isSelected = selected)
    }

}
