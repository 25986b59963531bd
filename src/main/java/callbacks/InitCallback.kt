package callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes a coroutine waiting for billing setup (kind 10: RefreshPurchaseJob). */
class InitCallback(val continuation: Continuation<Unit>, val kind: Int) : Runnable {
    override fun run() {
        continuation.resume(Unit)
    }
}
