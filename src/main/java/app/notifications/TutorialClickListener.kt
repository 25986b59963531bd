/*
 * Serves the tutorial screen's two buttons. Kind 0 logs the got-it click and moves on to the
 * notification permission screen, and any other kind logs a back click and goes one step up the
 * navigation stack.
 */
package app.notifications

import android.view.View
import androidx.navigation.fragment.findNavController
import com.quaravex.file_recovery_manager.features.notifications.NotificationTutorialFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class TutorialClickListener(val fragment: NotificationTutorialFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.logEvent("click", "btn_got_it")
                fragment.findNavController().navigate(R.id.notificationMessagePermissionFragment)
            }

            else -> {
                fragment.logEvent("click", "btn_back")
                fragment.findNavController().navigateUp()
            }
        }
    }
}
