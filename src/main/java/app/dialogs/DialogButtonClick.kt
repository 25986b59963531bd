package app.dialogs

import android.view.View

/**
 * The single button of the restored-file and file-operation sheets: kinds 14 and 13 of
 * app.recovery.ui.ClickHandler (a merged dispatcher that names screens of every area). Both dismiss.
 */
class DialogButtonClick(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 13) {
            // The dialog's listener is private and nothing sets it, so only the dismissal remains.
            (target as FileOperationDialog).dismiss()
        } else {
            (target as FileRestoredDialog).dismiss()
        }
    }
}
