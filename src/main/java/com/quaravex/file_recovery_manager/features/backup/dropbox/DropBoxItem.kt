package com.quaravex.file_recovery_manager.features.backup.dropbox

import app.models.DownloadItem

/** One row of the Dropbox list as the fragment's click handlers see it. */
sealed class DropBoxItem(val item: DownloadItem) {
    class File(item: DownloadItem) : DropBoxItem(item) {
        val data: File get() = this
        val file: DownloadItem get() = item
    }

    class Folder(item: DownloadItem) : DropBoxItem(item)

    companion object {
        fun of(item: DownloadItem): DropBoxItem = if (item.isFolder) Folder(item) else File(item)
    }
}
