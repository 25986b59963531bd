/*
 * Adapts a lambda into a LiveData Observer, and the mode decides how the delegate is treated. In
 * mode 0 the delegate is an ObserverCallback that receives the value as is. In any other mode it
 * is a NativeAdLifecycleHandler, and the value is cast to Throwable?. equals, hashCode and
 * getFunctionDelegate all forward to the delegate, so equality follows the wrapped function rather
 * than the wrapper object.
 */
package app.scanpreview

import androidx.lifecycle.Observer
import app.callbacks.DispatchLambda as ObserverCallback
import com.base.ads.admob.nativead.NativeAdLifecycleHandler
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

class FunctionObserver(val delegate: Lambda<*>, val mode: Int) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (mode) {
            // If the mode does not match the delegate's real type, this cast fails with
            // ClassCastException.
            0 -> (delegate as ObserverCallback).invoke(value)
            else -> (delegate as NativeAdLifecycleHandler).invoke(value as Throwable?)
        }

    }

    override fun equals(other: Any?): Boolean {
        when (mode) {
            0 -> {
                var result = false
                // Only other observers that are also FunctionAdapters can be equal, and their
                // delegates are compared.
                if (other is Observer<*> && other is FunctionAdapter) {
                    result = (delegate as ObserverCallback).equals(other.getFunctionDelegate())
                }
                return result
            }

            else -> return other is Observer<*> && other is FunctionAdapter && (delegate as NativeAdLifecycleHandler).equals(
                other.getFunctionDelegate()
            )
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        when (mode) {
            0 -> return delegate as ObserverCallback
            else -> return delegate as NativeAdLifecycleHandler
        }

    }

    override fun hashCode(): Int {
        when (mode) {
            0 -> return (this.delegate as ObserverCallback).hashCode()
            else -> return (delegate as NativeAdLifecycleHandler).hashCode()
        }

    }
}
