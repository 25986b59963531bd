// Stand-ins for the Facebook SDK's app-event queue classes (AccessTokenAppIdPair, AppEvent,
// SessionEventsState, AppEventCollection, FlushReason, AppEventQueue). There is no Graph API here:
// a flush drops the queued events.
package com.facebook.appevents

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

data class AccessTokenAppIdPair(val accessTokenString: String?, val applicationId: String)

/** An app event: its name only. */
class AppEvent(val name: String)

/** The events of one app/token pair waiting to be sent. */
class SessionEventsState {
    val events = ArrayList<AppEvent>()
    @Synchronized fun addEvent(event: AppEvent?) { if (event != null) events.add(event) }
}

class AppEventCollection {
    private val states = HashMap<AccessTokenAppIdPair?, SessionEventsState>()
    @Synchronized fun get(pair: AccessTokenAppIdPair?): SessionEventsState = states.getOrPut(pair) { SessionEventsState() }
    @Synchronized fun getEventCount(): Int = states.values.sumOf { it.events.size }
    @Synchronized internal fun clear() = states.clear()
}

enum class FlushReason { EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT }

object AppEventQueue {
    @JvmField val appEventCollection = AppEventCollection()
    @JvmField val singleThreadExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField @Volatile var scheduledFuture: ScheduledFuture<*>? = null
    @JvmField val flushRunnable = Runnable { scheduledFuture = null; flush(FlushReason.TIMER) }

    @JvmStatic fun flush(reason: FlushReason) = appEventCollection.clear()
}
