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
}
