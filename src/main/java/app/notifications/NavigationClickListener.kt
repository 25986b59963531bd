/*
 * Handles a click on the notifications screen by choosing a destination from the index given at
 * construction.
 */
package app.notifications

import android.view.View
import androidx.navigation.fragment.findNavController
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class NavigationClickListener(
    private val fragment: NotificationsFragment,
    clickNo: Int
) : View.OnClickListener {

    private val clickNo: Int =clickNo
    override fun onClick(view: View?) {
        // Index 0 pops back to homeFragment and keeps it on the stack, 1 opens the clear-data
        // screen, and any other value opens message selection; 1 logs after navigating, the other
        // case logs before it.
        when (clickNo) {
            0 -> fragment.findNavController().popBackStack(R.id.homeFragment, false)
            1 -> {
                fragment.findNavController()
                    .navigate(R.id.notificationsClearDataFragment, null, null)
                fragment.logEvent("click", "btn_clear_data")
            }

            else -> {
                fragment.logEvent("click", "btn_add_app")
                fragment.findNavController()
                    .navigate(R.id.notificationMessageSelectFragment, null, null)
            }
        }
    }
}
