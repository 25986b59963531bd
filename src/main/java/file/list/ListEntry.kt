package file.list

/** A row of the scanned-file list: a date header (HeaderFile) or a file (FileChild). */
sealed class ListEntry
