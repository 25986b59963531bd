package tracker.impl

import androidx.work.Logger

/**
 * Tag for logging.
 */
object StorageNotLowTag {
    /**
     * Evaluated once on first use of StorageNotLowTag and reused afterwards.
     */
    val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
}
