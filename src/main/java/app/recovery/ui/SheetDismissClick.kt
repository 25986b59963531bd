package app.recovery.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Closes the main screen's bottom sheet: the same action as app.recovery.ui.ClickHandler kind 7
 * (a merged click dispatcher that names screens of every area), kept apart so the main activity
 * comes in before all of those screens do. [kind] is that dispatcher's kind (7).
 */
class SheetDismissClick(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as BottomSheetDialog).dismiss()
    }
}
