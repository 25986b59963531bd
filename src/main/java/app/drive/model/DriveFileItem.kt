package app.drive.model

/** One Google Drive file or folder as listed by the repository. */
data class DriveFileItem(
    val id: String,
    @JvmField val name: String,
    val mimeType: String? = null,
    @JvmField val size: Long? = null,
    @JvmField val modifiedTime: String? = null,
    val webViewLink: String? = null,
    val thumbnailLink: String? = null,
    val parentId: String? = null,
    val isFolder: Boolean = mimeType == FOLDER_MIME,
    @JvmField val selected: Boolean = false
) {
    constructor(
        id: String, name: String, mimeType: String?, size: Long?, modifiedTime: String?,
        webViewLink: String?, thumbnailLink: String?, parent: String?, isDirectory: Boolean
    ) : this(id, name, mimeType, size, modifiedTime, webViewLink, thumbnailLink, parentId = parent, isFolder = isDirectory)

    val isSelected: Boolean get() = selected
    /** The fields the Java row binder reads. */
    @JvmField val folder: Boolean = isFolder
    @JvmField val thumbnailUrl: String? = thumbnailLink
    val parent: String? get() = parentId
    val isDirectory: Boolean get() = isFolder
    /** Text shared for the file: its Drive link. */
    val shareText: String? get() = webViewLink

    companion object {
        const val FOLDER_MIME = "application/vnd.google-apps.folder"
    }
}
