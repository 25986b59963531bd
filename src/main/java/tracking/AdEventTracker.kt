package tracking

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.events.QueueEvent
import java.util.LinkedList

/**
 * Records which ads were shown on which screen, so that with the "..._check_record_to_show" flags
 * on a screen does not get more ads than one screen's worth: the ratios of the ads shown on a
 * screen since it was opened add up, and a new ad may show only while the sum stays within 1.0 (a
 * full-screen ad is 1.0, so it needs a screen that showed nothing yet). An ad shown again in the
 * same container replaces its record. Callers name the calls differently; the aliases are kept.
 */
@SuppressLint("StaticFieldLeak")
object AdEventTracker {
    private const val TAG = "AdEventTracker"
    private const val MAX_RECORDS = 200

    /** One ad shown: on which screen, in which container (viewId), and how much of the screen. */
    class Entry(val screen: String, val viewId: Int, val ratio: Float, val time: Long) {
        override fun toString() = "Entry($screen, $viewId, $ratio)"
    }

    /** The application context, set first thing at start. */
    @JvmField
    var context: Context? = null

    @JvmField
    val records = LinkedList<Entry>()

    @JvmField
    val queue: LinkedList<Entry> = records

    @JvmField
    var currentScreen: String = ""

    @JvmField
    var parentScreen: String = ""

    @JvmField
    var crossClicks: Int = 0

    @JvmStatic
    fun getInstance(): AdEventTracker = this

    // ---- a screen opens: its earlier records are dropped ----

    @JvmStatic
    @Synchronized
    fun onScreenOpened(screen: String, parent: String) {
        currentScreen = screen
        parentScreen = parent
        records.removeAll { it.screen == screen }
        Log.d(TAG, "screen $screen (from $parent)")
    }

    @JvmStatic
    fun track(screen: String, parent: String) = onScreenOpened(screen, parent)

    @JvmStatic
    fun record(screen: String, parent: String) = onScreenOpened(screen, parent)

    @JvmStatic
    fun startScreen(screen: String, parent: String) = onScreenOpened(screen, parent)

    @JvmStatic
    fun setCurrentScreen(screen: String, parent: String) = onScreenOpened(screen, parent)

    @JvmStatic
    fun logEvent(screen: String, parent: String) = onScreenOpened(screen, parent)

    // ---- an ad was shown ----

    @JvmStatic
    @Synchronized
    fun track(record: ViewRecord, screen: String) {
        records.removeAll { it.screen == screen && it.viewId == record.viewId }
        records.addLast(Entry(screen, record.viewId, record.ratio, System.currentTimeMillis()))
        while (records.size > MAX_RECORDS) records.removeFirst()
    }

    @JvmStatic
    fun trackImpression(record: ViewRecord, screen: String) = track(record, screen)

    @JvmStatic
    fun addEvent(record: ViewRecord, screen: String) = track(record, screen)

    @JvmStatic
    fun addRecord(record: ViewRecord, screen: String) = track(record, screen)

    @JvmStatic
    fun report(record: ViewRecord, screen: String) = track(record, screen)

    /** A full-screen ad was shown over the current screen. */
    @JvmStatic
    fun track(event: QueueEvent) = track(ViewRecord(1f, -1 - event.ordinal), currentScreen)

    // ---- may an ad show ----

    /** The sum of the ratios shown on screen, not counting container viewId. */
    @Synchronized
    private fun shownRatio(screen: String, viewId: Int?): Float =
        records.filter { it.screen == screen && it.viewId != viewId }.sumOf { it.ratio.toDouble() }.toFloat()

    /** Whether an ad taking record.ratio may show in record.viewId on screen. */
    @JvmStatic
    fun shouldShow(record: ViewRecord, screen: String): Boolean =
        shownRatio(screen, record.viewId) + record.ratio <= 1.0001f

    @JvmStatic
    fun hasRecord(record: ViewRecord, screen: String): Boolean = shouldShow(record, screen)

    /** Whether a full-screen ad (type: "resume", "native_full" ...) taking ratio may show on screen. */
    @JvmStatic
    fun passesRatio(ratio: Float, type: String, screen: String): Boolean {
        val ok = shownRatio(screen, null) + ratio <= 1.0001f
        Log.d(TAG, "passesRatio: $type on $screen -> $ok")
        return ok
    }

    @JvmStatic
    fun shouldTrack(ratio: Float, type: String, screen: String): Boolean = passesRatio(ratio, type, screen)

    /** A cross-promotion (house) ad was clicked. */
    fun onCrossClick() {
        crossClicks++
    }
}
