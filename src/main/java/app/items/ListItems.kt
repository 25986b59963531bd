package app.items

import app.storage.entity.SavedFileEntity
import file.list.HeaderFileItem

/** A row of a "Your files" tab: the select-all row, a save-date header or a saved file. */
sealed class ListItem

/** One saved file; [isSelected] is its check box. */
data class FileItem(val file: SavedFileEntity, val isSelected: Boolean) : ListItem() {
    /** The same flag under the name the view model reads. */
    val selected: Boolean get() = isSelected

    /** The file under the name the tab actions read. */
    val entity: SavedFileEntity get() = file
}

/** The header of one save-date group (title and its check box). */
data class HeaderItem(val header: HeaderFileItem) : ListItem()

/** The select-all row at the top of a tab. */
data class SelectAllItem(val isSelected: Boolean) : ListItem()
