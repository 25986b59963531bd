package files

/** Something the loading screen shows while a scan runs and dismisses when it has finished. */
fun interface FileAdapter {
    fun dismiss()
}
