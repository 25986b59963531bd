package stopscan

/** The two buttons of the exit-scan dialog: leave the scan, or keep scanning. */
interface StopScanListener {
    fun onLeaveScanClicked()

    fun onCancelClicked() {}
}
