package app.recovery.state

import file.state.ScanState

/** No recovery running (also: the last one has just finished). */
object ScanIdle : ScanState() {
    override fun toString() = "ScanIdle"
}
