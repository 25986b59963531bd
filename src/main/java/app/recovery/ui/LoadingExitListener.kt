package app.recovery.ui

import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexFragment
import scan.ScanNavigation
import stopscan.StopScanListener

/**
 * The exit-scan dialog's buttons on the recovery loading screen: the same action as
 * app.core.extras.TypedHolder kind 6 (a merged class of library copies, out of the build). Leave:
 * the event, then home with ads; continue: the event. [kind] is that class's kind (6).
 */
class LoadingExitListener(private val target: Any, private val kind: Int) : StopScanListener {
    override fun onLeaveScanClicked() {
        val fragment = target as LoadingMelbeNexFragment
        fragment.logEvent("click", "btn_leave_scan")
        ScanNavigation.exitScan(fragment, NavHostFragment.findNavController(fragment))
    }

    override fun onCancelClicked() {
        (target as LoadingMelbeNexFragment).logEvent("click", "btn_cancel")
    }
}
