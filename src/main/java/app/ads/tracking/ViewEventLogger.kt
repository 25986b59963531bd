package app.ads.tracking

/**
 * The suggested-events click listener's sender (its companion's sendPredictedResult, moved out by the
 * shrinker): a predicted event is posted to the Graph API only for an app whose suggested-events
 * settings the SDK downloaded; the stand-in SDK downloads none, so nothing is posted.
 */
internal object ViewEventLogger {
    fun logEvent(eventToPost: String?, buttonText: String, dense: FloatArray) {}
}
