package tracker.impl

import androidx.work.Logger

/**
 * Tag for logging.
 */
object BatteryNotLowTag {
    /**
     * Computed once when the object is first accessed, then reused.
     */
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
