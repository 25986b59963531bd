package actionpage.support

import android.content.Intent

/**
 * Accepts an intent and does nothing, serving as a no-op callback.
 */
internal object IntentLambda : (Intent) -> Unit {
    override fun invoke(intent: Intent): Unit {}
}
