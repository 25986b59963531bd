package state

/** Counts of one file type in the "All" preview: files found and folders holding them. */
data class LoadingState(val itemsCount: Int, val foldersCount: Int) {
    // The names DispatchLambda kind 6 reads (as FileTypeStats): the tile's file and folder counts.
    val totalFiles: Int get() = itemsCount
    val totalSize: Int get() = foldersCount
}
