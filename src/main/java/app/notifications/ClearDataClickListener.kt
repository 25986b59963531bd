/*
 * Handles the two buttons of the clear-notifications dialog. The confirm branch logs the click,
 * closes the dialog, starts clearing in the view model and shows a snackbar, while the cancel
 * branch only closes the dialog and logs.
 */
package app.notifications

import android.app.Dialog
import android.view.View
import androidx.lifecycle.viewModelScope
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.ClearDataBinding
import kotlinx.coroutines.launch

class ClearDataClickListener private constructor(val kind: Int, val dialog: Dialog, val fragment: NotificationsClearDataFragment) :
    View.OnClickListener {

    /**
     * The argument order picks the action: passing the fragment first builds the confirm listener,
     * and passing the dialog first builds the cancel one.
     */
    constructor(fragment: NotificationsClearDataFragment, dialog: Dialog) : this(0, dialog, fragment)

    constructor(dialog: Dialog, fragment: NotificationsClearDataFragment) : this(1, dialog, fragment)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.logEvent("click", "btn_ok")
                dialog.dismiss()
                val model = fragment.viewModel
                // Clearing runs in the view model's scope without being awaited, so the snackbar
                // below appears before the work finishes.
                model.viewModelScope.launch {
                    model.clearNotificationsFilter()
                }
                val message = fragment.getString(R.string.all_notifications_cleared)
                Snackbar
                    .make((fragment.binding as ClearDataBinding).root, message, Snackbar.LENGTH_SHORT)
                    .show()
            }

            else -> {
                dialog.dismiss()
                fragment.logEvent("click", "btn_cancel")
            }
        }
    }
}
