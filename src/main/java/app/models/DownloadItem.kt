package app.models

import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.Metadata

/** One Dropbox entry as the Dropbox screen lists, selects, shares and downloads it. */
data class DownloadItem(
    val id: String,
    val name: String,
    val path: String,
    val isFolder: Boolean,
    val size: Long = 0L,
    val isSelected: Boolean = false,
    val metadata: Metadata? = null
) {
    val fileName: String get() = name

    /** Name and Dropbox path of the entry to download. */
    val source: DownloadSource get() = DownloadSource(name, path)

    class DownloadSource(private val name: String, private val path: String?) {
        fun getName(): String = name
        fun getPath(): String? = path
    }
    val selected: Boolean get() = isSelected

    /** The extension in lower case ("" for folders and names without one). */
    val fileType: String get() = if (isFolder) "" else name.substringAfterLast('.', "").lowercase()

    companion object {
        fun of(metadata: Metadata): DownloadItem = DownloadItem(
            id = (metadata as? FileMetadata)?.id ?: (metadata as? FolderMetadata)?.id ?: (metadata.pathLower ?: metadata.name),
            name = metadata.name,
            path = metadata.pathDisplay ?: metadata.pathLower ?: "/" + metadata.name,
            isFolder = metadata is FolderMetadata,
            size = (metadata as? FileMetadata)?.size ?: 0L,
            metadata = metadata
        )
    }
}
