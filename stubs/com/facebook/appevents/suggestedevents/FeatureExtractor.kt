// Stand-in for the Facebook SDK's suggested-events FeatureExtractor: no model rules are downloaded,
// so there are no dense features and the text feature is the plain joined text.
package com.facebook.appevents.suggestedevents

import org.json.JSONObject

object FeatureExtractor {
    @JvmStatic fun getDenseFeatures(viewHierarchy: JSONObject, appName: String): FloatArray? = null
    @JvmStatic fun getTextFeature(buttonText: String, activityName: String, appName: String): String =
        "$appName | $activityName, $buttonText".lowercase()
}
