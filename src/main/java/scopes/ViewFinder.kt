package scopes

import android.app.Activity
import ads.loader.getActivityScope
import kotlinx.coroutines.CoroutineScope

/** Coroutine scopes the ad views run in. */
object ViewFinder {
    /** The activity's scope (ends with the activity). */
    @JvmStatic
    fun scopeOf(activity: Activity): CoroutineScope = activity.getActivityScope()
}
