package backup

/** The file list's upgrade / back-up choices: the Pro screen, Google Drive or Dropbox with the selected files. */
interface BackupTargetListener {
    fun onPreview()

    fun onSaved()

    fun onReset()
}
