package app.work

import app.core.LibraryLambdas
import java.util.concurrent.atomic.AtomicBoolean

/** WorkManager's executeAsync cancellation listener (kind 1): marks the work cancelled. */
class CancelFlagRunnable(private val cancelled: AtomicBoolean, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        LibraryLambdas.callStatic("androidx.work.ListenableFutureKt", "executeAsync\$lambda\$4\$lambda\$2", cancelled)
    }
}
