package app.dialogs

/** What DeleteFileDialog runs when the user confirms the delete. */
fun interface DeleteFileCallback {
    fun onDelete()
}
