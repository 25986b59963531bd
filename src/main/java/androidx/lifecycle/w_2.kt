/*
 * If the lifecycle's state d is at least INITIALIZED, g is passed to the lifecycle's a; otherwise
 * the coroutine context is cancelled.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class w_2(val g: x_2) {
    suspend operator fun CoroutineScope.invoke() {
        if ((g.b as E).d >= u_2.INITIALIZED) {
            g.b.a(g)
        } else {
            coroutineContext.cancel()
        }
    }
}
