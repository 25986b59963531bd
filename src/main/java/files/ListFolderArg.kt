package files

/** Arguments of a Dropbox list_folder call, in the order of the API's fields. */
class ListFolderArg(
    val path: String,
    val recursive: Boolean,
    val includeMediaInfo: Boolean,
    val includeDeleted: Boolean,
    val includeHasExplicitSharedMembers: Boolean,
    val includeMountedFolders: Boolean,
    val limit: Long?,
    val sharedLink: Any?,
    val includePropertyGroups: Any?,
    val includeNonDownloadableFiles: Boolean
)
