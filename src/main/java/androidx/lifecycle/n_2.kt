/*
 * Runs three steps on the main thread against h, each given a value that j derives from the
 * producer scope. k_2 runs first and l_2 second. The call then suspends until the producer is
 * cancelled, and m_2 runs in a finally block.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

class n_2(val h: L_2) {
    suspend operator fun ProducerScope<Any?>.invoke() {
        val dispatcher = j(this)
        withContext(Dispatchers.Main.immediate) {
            k_2(h, dispatcher).invoke()
        }
        try {
            withContext(Dispatchers.Main.immediate) {
                l_2(h, dispatcher).invoke()
            }
            awaitCancellation()
        } finally {
            // NonCancellable lets m_2 run even though the enclosing coroutine is already cancelled
            // when this finally block is reached.
            withContext(Dispatchers.Main.immediate + NonCancellable) {
                m_2(h, dispatcher).invoke()
            }
        }
    }
}
