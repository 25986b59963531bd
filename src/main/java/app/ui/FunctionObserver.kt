/*
 * Wraps a one-argument function as a LiveData Observer, passing each changed value straight to it.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val getMessage : Int, private val ssr : Function1<Any?, Unit>) : Observer<Any?>,
FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = ssr

    override fun onChanged(value: Any?) {
        ssr.invoke(value)
    }

    /**
     * Equality and hashing depend only on the wrapped function, never on getMessage, so wrappers
     * around the same function compare and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
