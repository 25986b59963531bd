/*
 * Dialog button listener that clears UiHelpers.disclosureShown, runs the given action, then
 * dismisses the dialog; the flag is cleared before the action runs, so the action already sees it
 * as false.
 */
package app.recovery

import android.content.DialogInterface
import app.ui3.UiHelpers

internal class DialogClickListener(private val action: () -> Unit, private val type: Int) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(type) {
            0 -> {
                UiHelpers.disclosureShown = false
                action()
                dialog.dismiss()
            }
            else -> {
                UiHelpers.disclosureShown = false
                action()
                dialog.dismiss()
            }
        }
    }
}
