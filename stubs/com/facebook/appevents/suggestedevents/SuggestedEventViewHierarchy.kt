// Stand-in for the Facebook SDK's SuggestedEventViewHierarchy: a view's text (its own or its
// children's, joined by spaces) and a small description of the view.
package com.facebook.appevents.suggestedevents

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONObject

object SuggestedEventViewHierarchy {
    @JvmStatic
    fun getTextOfViewRecursively(hostView: View): String = when (hostView) {
        is TextView -> hostView.text?.toString().orEmpty()
        is ViewGroup -> (0 until hostView.childCount).map { getTextOfViewRecursively(hostView.getChildAt(it)) }
            .filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    @JvmStatic
    fun getDictionaryOfView(view: View, clickedView: View): JSONObject = JSONObject()
        .put("classname", view.javaClass.canonicalName)
        .put("text", getTextOfViewRecursively(view))
        .put("is_interacted", view === clickedView)
}
