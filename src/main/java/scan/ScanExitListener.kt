package scan

/** The exit-scan dialog's listener under the name the loading screen's handler uses. */
typealias ScanExitListener = stopscan.StopScanListener
