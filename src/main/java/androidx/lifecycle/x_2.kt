package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class x_2(
    /**
     * The lifecycle this scope is tied to.
     */
    val b: v_2,
    override val coroutineContext: CoroutineContext
) : A_2, CoroutineScope {

    /**
     * The already-destroyed check runs at construction, so a scope built too late starts
     * cancelled.
     */
    init {
        // Cancel right away when the lifecycle is already destroyed
        if ((b as E).d == u_2.DESTROYED) {
            coroutineContext.cancel()
        }
    }

    override fun onStateChanged(source: C_2, event: t_2) {
        // Any state at or below DESTROYED removes this observer and cancels the scope.
        if ((b as E).d.compareTo(u_2.DESTROYED) <= 0) {
            b.b(this)
            coroutineContext.cancel()
        }
    }
}
