package tracker.impl

import logging.Logger2

/**
 * Tag for logging.
 */
object BatteryNotLowTag {
    /**
     * Computed once when the object is first accessed, then reused.
     */
    val TAG: String = Logger2.tagWithPrefix("BatteryNotLowTracker")
}
