/*
 * Handles the done click on a language screen. If the adapter has a selection, it is passed to
 * i_2.v and applied, and it counts as a change when it differs from the activity's selected
 * language. With no selection, a toast asks the user to pick one. Either way a click is tracked:
 * type 0 names the button from config, and any other type uses btn_done.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import com.facebook.appevents.i_2
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.startpage.language.BaseLanguageActivity

internal class ClickHandler(private val activity: BaseLanguageActivity,val type:Int) : View.OnClickListener {
	override fun onClick(v: View) {
		when (type) {
			0 -> activity.apply {
				adapter.currentSelection()?.let {
					i_2.v(activity, it)
					applyLanguage(it != activity.selectedLanguage,it)
				} ?: Toast.makeText(
					activity,
					R.string.please_select_language,
					Toast.LENGTH_SHORT
				).show()
				val r = config
				r.javaClass


				trackEvent("click", "btn_" + config.doneButtonTrackingName)
			}
			else -> activity.apply {
				adapter.currentSelection()?.let {
					i_2.v(activity, it)
					applyLanguage(it != activity.selectedLanguage,it)
				} ?: Toast.makeText(
					activity,
					R.string.please_select_language,
					Toast.LENGTH_SHORT
				).show()
				val r = config
				r.javaClass
				trackEvent("click", "btn_done")
			}
		}

	}
}
