package app.melbenex.ui

/** Order of the scanned-file list: by date or size, newest/largest first or last. */
enum class FileSortOrder {
    DATE_DESC,
    DATE_ASC,
    SIZE_DESC,
    SIZE_ASC
}
