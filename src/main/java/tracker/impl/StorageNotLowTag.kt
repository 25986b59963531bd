package tracker.impl

import logging.Logger2

/**
 * Tag for logging.
 */
object StorageNotLowTag {
    /**
     * Evaluated once on first use of StorageNotLowTag and reused afterwards.
     */
    val TAG: String = Logger2.tagWithPrefix("StorageNotLowTracker")
}
