/*
 * LiveData Observer that passes each change to a wrapped MultiLambda; equality and hash go by that
 * function, so two adapters around the same function count as one observer.
 */
package app.recovery

import androidx.lifecycle.Observer
import app.tasks.MultiLambda
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: MultiLambda) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*>
        = function

    override fun onChanged(t: Any?) {
        function.invoke(argument = t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
