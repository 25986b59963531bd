package app.ads.tracking

import adstate.AdState
import adstate.AdStateTracker
import ads.loader.FullScreenCallbackAdapter
import android.view.View
import app.ads3.AdWrapper
import app.manager.AdManager
import app.recovery.AppPreferences
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

// The names ActionRunnable and ViewClickTracker (the Facebook SDK's suggested-events click listener,
// merged with the app's ad tasks) call their classes' members by.

/** CrashGuard.isDisabled = the crash shield's isObjectCrashing. */
internal fun CrashShieldHandler.isDisabled(o: Any): Boolean = isObjectCrashing(o)

/** CrashGuard.handleThrowable(owner, e) = the crash shield's handleThrowable(e, owner). */
internal fun CrashShieldHandler.handleThrowable(o: Any, e: Throwable) = handleThrowable(e, o)

internal fun SuggestedEventViewHierarchy.getText(hostView: View): String = getTextOfViewRecursively(hostView)
internal fun SuggestedEventViewHierarchy.describe(view: View, clickedView: View): JSONObject = getDictionaryOfView(view, clickedView)
internal fun PredictionHistoryManager.getPathId(view: View, text: String): String? = getPathID(view, text)
internal fun PredictionHistoryManager.save(pathId: String, event: String) = addPrediction(pathId, event)

/** The ad wrappers' full-screen callback under the name the app-open kinds use. */
internal fun AdWrapper.setCallback(callback: FullScreenCallbackAdapter?) = setFullScreenCallback(callback)

internal fun AdStateTracker.setState(state: AdState) {
    this.state = state
}

/** The ad settings of the app's preferences (kinds 5/6: the first in-app interstitial after an app-open ad). */
internal fun AppPreferences.getAdPreferences(): AdPreferences = AdPreferences

internal object AdPreferences {
    /**
     * The app-open ad just closed: the next in-app interstitial waits its whole interval, counted
     * from now (as app.ads3.ActionRunnable does), so two full-screen ads don't follow each other.
     */
    fun disableFirstInterstitial() {
        val now = System.currentTimeMillis()
        AdManager.getInstance().interLoadManagers.values.forEach { it.lastShownTime = now }
    }
}
