// Stand-in for the Facebook SDK's on-device ModelManager: no model is downloaded, so nothing is predicted.
package com.facebook.appevents.ml

object ModelManager {
    enum class Task { MTML_INTEGRITY_DETECT, MTML_APP_EVENT_PREDICTION }

    @JvmStatic
    fun predict(task: Task, denses: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
