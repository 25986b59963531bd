package app.melbenex.ui

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.files.dao.FileQueryTask
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel
import file.list.FileChild
import file.list.HeaderFile
import file.list.ListEntry
import app.storage.entity.FileEntity

/**
 * Rebuilds the list from the current type and folder filters. Selection is cleared first so old
 * ids don't carry into the new list.
 */
suspend fun MelbeNexViewModel.loadFileList() {
    // Clear any previous selection
    selectedIds.clear()
    selectedCountState.value = 0
    allSelectedState.value = false

    // Fetch files
    val folderPath = folderPath
    val fileType = fileType
    val files = when {
        fileType != null && folderPath != null -> {
            val dao = repository.fileDao
            // The folder is matched as a prefix ending in '/', so '/a' does not match '/ab/x'.
            // Any % or _ in the path is matched literally.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE type = ? AND path LIKE ? || '%' ESCAPE '\\'", 2)
            query.bindString(1, fileType.name)
            query.bindString(2, folderLikePrefix(folderPath))
            CoroutinesRoom.execute(dao.database, false, CancellationSignal(), FileQueryTask(dao, query, 5)) as List<FileEntity>
        }
        fileType != null -> {
            repository.getFilesByType(fileType)
        }
        folderPath != null -> {
            val dao = repository.fileDao
            val query = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE path LIKE ? || '%' ESCAPE '\\'", 1)
            query.bindString(1, folderLikePrefix(folderPath))
            CoroutinesRoom.execute(dao.database, false, CancellationSignal(), FileQueryTask(dao, query, 4)) as List<FileEntity>
        }
        else -> {
            repository.loadFiles()
        }
    }

    // Apply sorting, chosen by the position of the sort order
    val sortedFiles = when (sortOrder.ordinal) {
        0 -> files.sortedByDescending { it.dateModified }
        1 -> files.sortedBy { it.dateModified }
        2 -> files.sortedByDescending { it.size }
        3 -> files.sortedBy { it.size }
        else -> throw NoWhenBranchMatchedException()
    }

    // Group by date label
    val grouped = sortedFiles.groupBy { getDateGroupLabel(it) }

    // Build flat list: header + items
    val flatList = mutableListOf<ListEntry>()
    // Every header and row starts unchecked.
    grouped.forEach { (date, items) ->
        flatList.add(HeaderFile(date, false))
        flatList.addAll(items.map { FileChild(it, false) } )
    }

    // Emit the result
    itemsState.value = flatList

    println("NAMMMMMMMMMMMMM" + itemsState.value)
}

private fun folderLikePrefix(path: String): String =
    path.trimEnd('/').replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/"
