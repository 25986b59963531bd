package state

/** Counts of one file type in the "All" preview: files found and folders holding them. */
data class LoadingState(val itemsCount: Int, val foldersCount: Int)
