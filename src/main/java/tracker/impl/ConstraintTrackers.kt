package tracker.impl

import androidx.work.impl.utils.taskexecutor.TaskExecutor
import android.content.Context

/**
 * Every tracker gets the application context; three share NetworkStateTracker and differ only by
 * the int argument 0, 1 or 2.
 */
class ConstraintTrackers (
    val context: Context,
    taskExecutor: TaskExecutor
) {
    // Trackers
    val batteryTracker: BaseConstraintTracker = NetworkStateTracker(context.applicationContext, taskExecutor, 0)
    val storageTracker: NetworkStateTracker = NetworkStateTracker(context.applicationContext, taskExecutor, 1)
    val networkTracker: BaseConstraintTracker = NetworkTracker(context.applicationContext, taskExecutor)
    val constraintTracker: BaseConstraintTracker = NetworkStateTracker(context.applicationContext, taskExecutor, 2)
}
