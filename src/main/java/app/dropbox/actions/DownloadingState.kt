package app.dropbox.actions

/**
 * progress is a percentage from 0 to 100, and numberProgress is the one-based position of the file
 * out of total.
 */
data class DownloadingState(
    val title: String,
    val total: Int,
    val progress: Int,
    val fileName: String,
    val numberProgress: Int
): OperationState() {
    /** The form the download job builds it in: file index (1-based) of totalFiles, message. */
    constructor(localizedMessage: String, totalFiles: Int, currentIndex: Int, progress: Int, fileName: String) :
        this(title = localizedMessage, total = totalFiles, progress = progress, fileName = fileName, numberProgress = currentIndex)
}
