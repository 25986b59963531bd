package app.ui.base

import android.view.View

/**
 * The toolbar's back arrow of every BaseBindingFragment: the same action as
 * app.recovery.ui.ClickHandler kind 8 (a merged click dispatcher that names screens of every
 * area), kept here so the base compiles before all of those screens do. [kind] is that
 * dispatcher's kind (8).
 */
class BaseBackClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val f = target as BaseBindingFragment<*>
        // The back press runs before the event is tracked.
        f.requireActivity().onBackPressed()
        f.trackEvent("select", "btn_back")
    }
}
