// Stand-in for the Facebook SDK's PredictionHistoryManager: no prediction history is kept (the SDK is
// not initialised here), so a click path has no id and no stored event.
package com.facebook.appevents.suggestedevents

import android.view.View

object PredictionHistoryManager {
    @JvmStatic fun getPathID(view: View, text: String): String? = null
    @JvmStatic fun addPrediction(pathID: String, predictedEvent: String) {}
    @JvmStatic fun queryEvent(pathID: String): String? = null
}
