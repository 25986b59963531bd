package tracker.impl

import logging.Logger2

/**
 * Log tag for the battery charging tracker, built through Logger2.tagWithPrefix.
 */
object BatteryChargingTag {
    val TAG: String = Logger2.tagWithPrefix("BatteryChrgTracker")
}
