package app.callbacks

import android.view.View

/** Kind 1: takes clicks on an overlay so they don't reach the views under it. */
class ClickDismissListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
