package app.dialogs

/** What FileOperationDialog's cancel button runs before the sheet closes. */
fun interface ProgressListener {
    fun onButtonClick()
}
