package app.callbacks

// The scan preview's rows and adapters under the names ClickDispatcher kinds 3-5 read: a folder
// row's entry (model.FileItem) opens its folder path, a folder header (model.CategoryItem) its path,
// a category tile (ScanPreviewCategory) reports its file type and count.

internal val ui.scanpreview.ScanPreviewPagingAdapter.onEntryClick get() = dataSource
internal val model.FileItem.info get() = folder
internal val app.storage.entity.FolderEntity.name get() = folderPath
internal val model.CategoryItem.name get() = path
internal val ui.scanpreview.ScanCategoryAdapter.onTypeClick get() = itemClickListener
internal val app.scanpreview.model.ScanPreviewCategory.fileType get() = type
internal val app.scanpreview.model.ScanPreviewCategory.count get() = fileCount
