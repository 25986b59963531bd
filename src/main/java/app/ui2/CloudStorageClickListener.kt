/*
 * Handles clicks on the cloud storage screen, with kind picking the button: 0 goes back, 1 is
 * Google Drive and any other value is Dropbox. Both provider branches log a click, then send users
 * with no owned products to the upgrade screen unless the host MainActivity has a pending action.
 * Past that gate, a connected account opens its file screen. Otherwise Drive shows an error toast
 * and retries sign-in, waits while loading, or asks for disclosure consent before signing in,
 * while Dropbox starts account linking.
 */
package app.ui2

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.drive2.ErrorState
import app.drive2.GoogleDriveConnected
import app.drive2.LoadingState
import app.dropbox.actions.DropBoxConnected
import app.ui3.showDisclosureDialog
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.ads.billing.BillingManager

class CloudStorageClickListener(
    private val fragment: CloudStorageFragment,
    private val kind: Int
): View.OnClickListener {

    override fun onClick(v: View) {
        when(kind){
            0 -> {
                fragment.findNavController().popBackStack()
            }
            1 -> {
                fragment.logEvent("click", "btn_googledrive_selected")
                // The gate passes if any product is owned or hasPendingAction is true; a host that
                // is not a MainActivity counts as having no pending action.
                if (!BillingManager.getInstance().hasOwnedProducts() && (fragment.activity as? MainActivity)?.hasPendingAction != true) {
                    fragment.findNavController().navigate(R.id.action_cloudStorageFragment_to_upgradeProFragment)
                    fragment.logEvent("click", "upgrade_pro")
                    return
                }

                // The state is read once per click, so the branch reflects the value at the moment
                // of the tap.
                when (fragment.googleDriveViewModel.uiState.value) {
                    is GoogleDriveConnected -> {
                        fragment.findNavController().navigate(R.id.action_cloudStorageFragment_to_googleDriveFragment)
                    }

                    is ErrorState -> {
                        Toast.makeText(fragment.context, fragment.getString(R.string.authentication_error), Toast.LENGTH_SHORT).show()
                        // requireActivity throws if the fragment has been detached by the time the
                        // toast is shown.
                        fragment.googleDriveViewModel.signIn(fragment.requireActivity())
                    }

                    is LoadingState -> {
                        //Do nothing
                    }
                    else -> {
                        // The consent dialog appears only while attached; accepting runs
                        // CloudStorageAction kind 0, which resets to signed-out before signing in,
                        // and cancelling runs the shared no-op.
                        fragment.activity?.let{ activity ->
                            showDisclosureDialog(
                                activity = activity,
                                onUserSelect = { CloudStorageAction(fragment, 0)() },
                                onCancelClick = EmptyAction
                            )
                        }
                    }
                }
            }
            else -> {
                fragment.logEvent("click", "btn_dropbox_selected")
                // Same gate as the Drive branch, but the upgrade event is logged before navigating
                // rather than after.
                if (!BillingManager.getInstance().hasOwnedProducts() && (fragment.activity as? MainActivity)?.hasPendingAction != true) {
                    fragment.logEvent("click", "upgrade_pro")
                    fragment.findNavController().navigate(R.id.action_cloudStorageFragment_to_upgradeProFragment)
                    return
                }

                val accountStateFlow = fragment.dropBoxViewModel.value.accountStateFlow

                when(accountStateFlow.value){
                    is DropBoxConnected -> {
                        fragment.findNavController().navigate(R.id.action_cloudStorageFragment_to_dropBoxFragment)
                    }else -> {
                    // Any state other than connected, including one still in progress, starts
                    // linking again.
                    fragment.dropBoxViewModel.value.linkAccount(fragment.requireActivity())

                }
                }

            }
        }
    }
}
