package tracker.impl

import androidx.work.impl.utils.taskexecutor.TaskExecutor
import android.content.Context
import app.dispatch.DispatchTask

/**
 * A context aware class that tracks the state of an operation.
 *
 * Listeners can then be attached to get updates on the current state.
 */
abstract class BaseConstraintTracker(context: Context, val taskExecutor: TaskExecutor) {

    // Application Context.
    val appContext: Context = context.applicationContext

    // The synchronization object for the current state.
    val lock: Any = Object()

    // All registered listeners.
    val listeners: MutableSet<Any> = mutableSetOf()

    private var lastState: Any? = null

    abstract fun getInitialState(): Any?

    // Begin listening for updates.
    abstract fun startTracking()

    // Stop listening for updates.
    abstract fun stopTracking()


    fun setState(state: Any?) {
        synchronized(lock) {
            // A null state is never deduplicated, so repeated nulls notify listeners every time;
            // an equal non-null state is dropped.
            if (lastState != null && lastState == state) {
                return
            }

            // Dispatch is queued under the lock with a snapshot of listeners, and runs on the
            // executor rather than the caller's thread.
            lastState = state
            // Obtain a copy of the listener list in the synchronized block.
            val listenersList = listeners.toList()

            // We need to notify all of the listeners of the new state.
            taskExecutor.mainThreadExecutor.execute(DispatchTask(7, listenersList, this))
        }
    }
}
