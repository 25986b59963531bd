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

/** ConfigHolder kind 12 (item_header_all, the Your-files select-all row): its box, as kind 7 reads it. */
internal val app.core.di.ConfigHolder.checkBox get() = extra

// binding.LanguageItemBinding kind 0 (item_language) under the other names SelectableViewHolder reads.
internal val binding.LanguageItemBinding.ratingIds get() = languageName
internal val binding.LanguageItemBinding.tintTargetIds get() = divider
internal val binding.LanguageItemBinding.fillIds get() = languageCheck
// kind 4 (item_setting, SettingsListAdapter's settings rows: arrow, icon, version, title, line): the two names
// the three above leave (ratingIds = version, fillIds = arrow, tintTargetIds = line).
internal val binding.LanguageItemBinding.borderIds get() = languageIcon
internal val binding.LanguageItemBinding.tintIds get() = clickAnim
