package file.state

/** Outcome of deleting scanned files. */
abstract class DeleteResult

/** A fresh one each delete: a state flow passes on no value equal to the one it holds. */
class DeleteSuccess : DeleteResult() {
    override fun toString() = "DeleteSuccess"
}

data class DeleteFailed(val error: Throwable) : DeleteResult()

/** Progress of a recovery: idle (app.recovery.state.ScanIdle) or n of m files (melbenex.scan.ScanProgress). */
abstract class ScanState
