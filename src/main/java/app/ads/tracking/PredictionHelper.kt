package app.ads.tracking

import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.internal.Utility
import org.json.JSONObject

/**
 * The static helpers of the suggested-events click listener (ViewClickTracker) that the shrinker moved
 * out of it: its features come from the SDK's FeatureExtractor, its history from PredictionHistoryManager.
 */
internal object PredictionHelper {
    fun denseFeatures(appName: String, viewHierarchy: JSONObject): FloatArray? =
        FeatureExtractor.getDenseFeatures(viewHierarchy, appName)

    fun textFeatures(buttonText: String, screenName: String, appName: String): String =
        FeatureExtractor.getTextFeature(buttonText, screenName, appName)

    /**
     * A path already predicted is answered from the history: true when there is a stored event (an
     * event other than "other" is processed in the background), false to predict it now.
     */
    fun handleStoredPath(pathId: String, buttonText: String): Boolean {
        val event = PredictionHistoryManager.queryEvent(pathId) ?: return false
        if (event != "other") Utility.runOnNonUiThread { processPrediction(event, buttonText, FloatArray(0)) }
        return true
    }

    /**
     * A predicted event would be logged or sent only when the app's suggested-events settings list it
     * (downloaded by the SDK); the stand-in SDK downloads none, so nothing is sent.
     */
    fun processPrediction(event: String, buttonText: String, dense: FloatArray) {}
}
