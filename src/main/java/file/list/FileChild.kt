/*
 * Pairs a file entry with a selection flag; withSelected returns a copy, leaving the original
 * unchanged.
 */
package file.list

import app.storage.entity.FileEntity

data class FileChild(val fileItem: FileEntity, val isSelected: Boolean) : ListEntry() {
    companion object {
        @JvmStatic
        fun withSelected(child: FileChild, selected: Boolean) = child.copy(isSelected = selected)
    }

}
