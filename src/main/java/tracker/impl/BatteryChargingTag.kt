package tracker.impl

import androidx.work.Logger

/**
 * Log tag for the battery charging tracker, built through Logger2.tagWithPrefix.
 */
object BatteryChargingTag {
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
