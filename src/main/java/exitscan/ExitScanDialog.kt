package exitscan

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import files.FileAdapter
import stopscan.StopScanListener

/**
 * Asked when the user goes back during a scan: leave it (the listener decides where to go) or keep
 * scanning. The loading screen keeps it as its dismissable [FileAdapter] so a finished scan closes it.
 */
class ExitScanDialog : DialogFragment(), FileAdapter {
    var onExitListener: StopScanListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("Stop scanning?")
            .setMessage("The scan has not finished yet.")
            .setPositiveButton("Leave") { _, _ -> onExitListener?.onLeaveScanClicked() }
            .setNegativeButton("Continue") { _, _ -> onExitListener?.onCancelClicked() }
            .create()

    override fun dismiss() = super.dismiss()
}
