package model

import app.storage.entity.FolderEntity

/** A row of the document/audio preview list (mode 0): a folder, or the counts header. */
sealed class PreviewItem

/** One folder of the scanned files. */
data class FileItem(val folder: FolderEntity) : PreviewItem()

/** Header of the list: files found (primary) and folders holding them (secondary). */
data class FolderItem(val primaryCount: Int, val secondaryCount: Int) : PreviewItem()

/** A row of the photo/video preview grid (mode 1): folder header, a thumbnail, or the counts header. */
sealed class ScanItem

/** Header of one folder: its name, path and number of files. */
data class CategoryItem(val title: String, val path: String, val info: Int) : ScanItem()

/** A thumbnail of one file ([imagePath]) in [parentFolder]. */
data class PhotoItem(val parentFolder: String, val imagePath: String) : ScanItem() {
    val path: String get() = imagePath
}

/** Header of the grid: files found ([title]) and folders holding them ([subtitle]). */
data class SummaryItem(val title: String, val subtitle: String) : ScanItem()
