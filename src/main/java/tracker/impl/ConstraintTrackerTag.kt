package tracker.impl

import androidx.work.Logger

object ConstraintTrackerTag {
    /**
     * Initialized on first access of the object, then cached for reuse.
     */
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
}
