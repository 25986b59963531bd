package app.drive2

/**
 * Downloading state
 */
data class DownloadingState(
    val title: String,
    val total: Int,
    val progress: Int,
    val fileName: String,
    val numberProgress: Int
) : UnknownAuthStatus() {
    /**
     * Prints the label Downloading rather than the class name.
     */
    override fun toString(): String =
        "Downloading(title=$title, total=$total, progress=$progress, fileName=$fileName, numberProgress=$numberProgress)"

    /** The form the download and upload jobs build it in: file index (1-based) of total, message. */
    constructor(total: Int, progress: Int, index: Int, message: String, fileName: String) :
        this(title = message, total = total, progress = progress, fileName = fileName, numberProgress = index)
}
