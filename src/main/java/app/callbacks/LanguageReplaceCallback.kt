/*
 * On consent dismissal, relaunches the configured intent, flagged with whether to replace by the
 * second language, then finishes the activity.
 */
package app.callbacks

import ads2.ConsentDismissCallback
import com.hk.draberex.startpage.language.BaseLanguageActivity

class LanguageReplaceCallback(
    val activity: BaseLanguageActivity,
    val replaceByLanguage: Boolean
) : ConsentDismissCallback {
    override fun onDismiss() {
        activity.config.intent?.let {
            it.putExtra("extra_replace_by_second_language", replaceByLanguage)
            activity.startActivity(it)
        }
        // Runs even when intent is null, so the screen always closes.
        activity.finish()
    }
}
