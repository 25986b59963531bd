package tracker.impl

import logging.Logger2

object ConstraintTrackerTag {
    /**
     * Initialized on first access of the object, then cached for reuse.
     */
    val TAG: String = Logger2.tagWithPrefix("ConstraintTracker")
}
