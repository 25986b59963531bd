package app.callbacks

import ads2.ConsentDismissCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes a waiting coroutine once the loader is done (WaitForCallbackJob; kind 0 = no value). */
class ContinuationCallback(private val continuation: Continuation<Unit>, val kind: Int) : ConsentDismissCallback {
    private var resumed = false

    override fun onDismiss() {
        if (resumed) return
        resumed = true
        continuation.resume(Unit)
    }
}
