/*
 * Serves two unrelated callers through one target and one integer. As an insets listener, target
 * is a BaseLanguageActivity and topMargin is a base margin. The header is placed below the system
 * bars, and the header and bottom bar get side margins. The bottom bar and fab are lifted above
 * the bottom inset, content is restyled when applyLanguageStyle is 1, and the insets are consumed.
 * As an accessibility command, target is a SideSheetBehavior and topMargin is the state it is set
 * to.
 */
package app.callbacks

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import androidx.core.view.accessibility.AccessibilityViewCommand
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.ads4.AdsUtils
import app.tasks.LanguageViewUtils
import com.google.android.material.sidesheet.SideSheetBehavior
import com.hk.draberex.startpage.language.BaseLanguageActivity

// Shared by the language screen (window insets) and SideSheetBehavior (accessibility action).
internal class InsetsListener(private val target: Any, val topMargin: Int) : OnApplyWindowInsetsListener, AccessibilityViewCommand {
	override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
					val activity = target as BaseLanguageActivity
					// 7 = system bars (status, navigation and caption bars)
					val inset = insets.getInsets(7)
					val b = activity.binding
					val s = b.header
					val layoutParams = s.layoutParams as LayoutParams
					layoutParams.topMargin =  inset.b + topMargin
					val gravity = activity.config.headerStyle.gravity

					if (gravity == Gravity.START || gravity == null)  activity.config.javaClass
					val m=topMargin
					layoutParams.leftMargin = m
					layoutParams.rightMargin = m
					s.layoutParams = layoutParams
					val paused =  activity.config
					paused.javaClass
					val b2 = activity.binding
					val parent = b2.bottomBar
					val margin = parent.layoutParams as ViewGroup.MarginLayoutParams

					if (activity.adType != 3 && activity.adType != 4) {
						activity.config.javaClass
						val defaultMargin = AdsUtils.dpToPx(8, activity)
						val dynamicMargin = topMargin / 2
						// The side margin is half the base margin but never below 8dp. For
						// example, a base of 48px at 2x density gives 24px, since 8dp is only 16px
						// there.
						val finalMargin = if (dynamicMargin < defaultMargin) defaultMargin else dynamicMargin
						margin.leftMargin = finalMargin
						margin.rightMargin = finalMargin
					}



					val rawMargin =  AdsUtils.dpToPx(2, activity)
					// The bottom margin is the larger of the bottom inset and 2dp. For example, a
					// zero inset at 3x density gives 6px.
					val res = if (inset.d >= rawMargin) inset.d else rawMargin
					margin.bottomMargin = res
					parent.layoutParams = margin

					if (activity.applyLanguageStyle == 1L) {
						val b3 = activity.binding
						val g = b3.content
						LanguageViewUtils.applyStyles(g, activity.config, inset)
					}
					val b4 = activity.binding
					val fab =  b4.fab
					val params = fab.layoutParams as LayoutParams
					val sTage = AdsUtils.dpToPx(4, activity) + inset.d
					params.goneBottomMargin = sTage
					fab.layoutParams = params
		// Returning CONSUMED keeps these insets from being dispatched further to child views.
		return  WindowInsetsCompat.CONSUMED
	}

	override fun perform(view: View, arguments: CommandArguments?): Boolean {
		(target as SideSheetBehavior<*>).setState(topMargin); return true
	}

}

/** Insets' sides under the names the handler reads (b = top, d = bottom). */
private val androidx.core.graphics.Insets.b: Int get() = top
private val androidx.core.graphics.Insets.d: Int get() = bottom
