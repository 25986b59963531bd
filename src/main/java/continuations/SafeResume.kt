package continuations

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] with [value]; a second resume of the same continuation is ignored. */
fun <T> safeResume(continuation: Continuation<T>, value: T) {
    try {
        continuation.resume(value)
    } catch (e: IllegalStateException) {
        Log.w("safeResume", "already resumed", e)
    }
}
