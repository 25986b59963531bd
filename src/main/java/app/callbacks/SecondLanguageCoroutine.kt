/*
 * Applies the chosen language to the activity's apply view, passes the second-language flag to the
 * configured next screen, and then closes the language activity.
 */
package app.callbacks

import com.facebook.appevents.i_2
import com.hk.draberex.startpage.language.BaseLanguageActivity
import app.tasks.LanguageViewUtils

const val EXTRA_REPLACE_BY_SECOND_LANGUAGE: String =
    "extra_replace_by_second_language"

suspend fun SecondLanguageCoroutine(
    activity: BaseLanguageActivity,
    replaceBySecondLanguage: Boolean,
) {
    // When the adapter reports no selected language, the result of i_2.f(activity, true) is passed
    // instead.
    LanguageViewUtils.applyLanguage(
        activity.binding.applyView,
        activity.adapter.selectedLanguage() ?: i_2.f(activity, true),
        replaceBySecondLanguage,
        true,
    )
    val targetActivity = activity
    val intent = targetActivity.config.targetIntent
    if (intent != null) {
        intent.putExtra(EXTRA_REPLACE_BY_SECOND_LANGUAGE, replaceBySecondLanguage)
        activity.startActivity(intent)
    }
    // This runs even when targetIntent is null, so the screen closes without starting anything.
    activity.finish()
}
