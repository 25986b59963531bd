/*
 * Wraps a view's existing click listener so that each click first runs that listener and then, off
 * the UI thread, predicts an event for the clicked view. The tracker holds the host and target
 * views only weakly. reportClick builds a JSON object from the view description and screen name,
 * then hands it, together with the button text and path id, to ActionRunnable kind 0.
 */
package app.ads.tracking

import android.view.View

import com.facebook.internal.Utility

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import com.facebook.appevents.codeless.internal.ViewHierarchy

import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.Locale

import org.json.JSONObject
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.PredictionHistoryManager

class ViewClickTracker(
    host: View, target: View, screenName: String) :
    View.OnClickListener {

    /**
     * Read from the host at construction; onClick calls it before reporting, and skips it when it
     * is null.
     */
    @JvmField val delegate: View.OnClickListener?
    @JvmField val targetViewRef: WeakReference<View> = WeakReference(target)
    @JvmField val hostViewRef: WeakReference<View> = WeakReference(host)
    /**
     * Lower-cased, then every "activity" substring is removed, so "MainActivity" becomes "main".
     */
    @JvmField val screenName: String = screenName.lowercase(Locale.getDefault()).replace("activity", "")

    companion object {
        @JvmField
        val sentViews: HashSet<Any> = HashSet()
    }

    init {
        delegate = ViewHierarchy.getExistingOnClickListener(host)
    }

    override fun onClick(view: View) {
        // The shield is checked both outside and inside the try, and each level sends its own
        // Throwables to handleThrowable.
        if (CrashShieldHandler.isDisabled(this)) return
        try {
            if (CrashShieldHandler.isDisabled(this)) return
            try {
                delegate?.onClick(view)
                reportClick()
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(this, e)
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(this, e)
        }
    }

    fun reportClick() {
        if (CrashShieldHandler.isDisabled(this)) return
        try {
            // If either view has been garbage collected, the click is not reported.
            val existingView = targetViewRef.get() ?: return
            val host = hostViewRef.get() ?: return
            try {
                val buttonText = SuggestedEventViewHierarchy.getText(host)
                val pathId = PredictionHistoryManager.getPathId(host, buttonText) ?: return
                // A path the helper already handles returns here, so the model runs only for paths
                // it did not handle.
                if (PredictionHelper.handleStoredPath(pathId, buttonText)) { return }
                val logData = JSONObject()
                logData.put("view", SuggestedEventViewHierarchy.describe(existingView, host))
                logData.put("screenname", screenName)
                if (!CrashShieldHandler.isDisabled(this)) {
                    try {
                        // The prediction runs on a background thread through ActionRunnable kind
                        // 0, with this tracker supplying the screen name.
                        Utility.runOnNonUiThread(ActionRunnable(logData, buttonText, this, pathId))
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(this, e)
                    }
                }
            } catch (e: Exception) {
                // a click that cannot be described is not reported
            }
        } catch (e: Throwable) { CrashShieldHandler.handleThrowable(this, e) }
    }
}
