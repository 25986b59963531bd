package melbenex.scan

import file.state.ScanState

/** A recovery at file [current] of [total]. */
data class ScanProgress(val current: Int, val total: Int) : ScanState()
