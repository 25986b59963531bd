package files

import com.dropbox.core.v2.files.ListFolderResult

/** The entries of one Dropbox folder listing (or search) as one batch. */
class EntryBatch(result: ListFolderResult) : ListFolderResult(result.entries, result.cursor, result.hasMore)
