package events

import app.events.QueueEvent
import tracking.AdEventTracker

/** Hands full-screen ad events to the ad tracker (a shown full-screen native counts as SHOWN). */
object AdEventQueue {
    @JvmStatic
    fun post(type: AdEventType) {
        when (type) {
            AdEventType.AD_SHOWN -> AdEventTracker.track(QueueEvent.SHOWN)
        }
    }
}
