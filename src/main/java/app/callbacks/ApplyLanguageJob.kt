/*
 * Applies the chosen language and leaves the screen. A LanguageItem is built from the language
 * that i_2.f returns, with the icon taken from a matching pending item or 0. The job then plays
 * the applying animation and starts any pending target intent with the replace flag. Last, it
 * clears the pending holder and finishes the activity.
 */
package app.callbacks

import app.ads4.LanguageItem
import binding.LanguageSelectorBinding
import app.state.PendingLanguageHolder
import app.tasks.LanguageViewUtils
import com.facebook.appevents.i_2
import com.hk.draberex.startpage.language.ApplyLanguageActivity

internal suspend fun ApplyLanguageJob(activity: ApplyLanguageActivity, binding: LanguageSelectorBinding,isReplaceByTargetIntent: Boolean) {

			val lang = i_2.f(activity,true)

			val pendingLanguage = PendingLanguageHolder.pending
			val newLangItem: LanguageItem? = pendingLanguage?.languageItems?.find { it == lang }
			val langItem = LanguageItem(lang.language,lang.country,newLangItem?.iconRes ?:0,lang.content)

			LanguageViewUtils.playApplyingAnimation(binding,langItem,isReplaceByTargetIntent, false)


			PendingLanguageHolder.pending?.targetIntent?.let {
				it.putExtra("extra_replace_by_second_language", isReplaceByTargetIntent)
				activity.startActivity(it)
			}
			PendingLanguageHolder.pending = null
			activity.finish()

	}
