package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/**
 * Why the app wants to post notifications, shown after the permission was refused: the positive
 * button hands over to [callback] (ask again, or open the app's settings), the negative one too.
 */
class NotificationRationaleDialog : DialogFragment() {
    var callback: d_2? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.notification_permission_title)
            .setMessage(R.string.notification_permission_message)
            .setPositiveButton(R.string.notification_permission_allow) { _, _ -> callback?.b() }
            .setNegativeButton(R.string.notification_permission_not_now) { _, _ -> callback?.j() }
            .create()
}
