/*
 * Handles a tap on one backup-service option of BackupServiceDialog, picked by the index given at
 * construction: 0 only shows a coming-soon toast, 1 handles Google Drive and any other value
 * handles Dropbox. Both cloud branches pass the same pro gate, then act once on the view model's
 * current state, either finishing through the helper and dismissing or starting authentication.
 */
package app.dialogs

import android.view.View
import android.widget.Toast
import app.auth.SignedOutState as Unauthenticated
import app.drive2.ErrorState
import app.drive2.GoogleDriveConnected
import app.drive2.LoadingState
import app.dropbox.actions.DropBoxConnected
import app.ui3.UiHelpers
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.ads.billing.BillingManager

class BackupOptionClickListener(private val fragment: BackupServiceDialog, private val optionIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (optionIndex) {
            0 -> Toast.makeText(
                fragment.context, fragment.getString(R.string.coming_soon), Toast.LENGTH_LONG
            ).show()

            1 -> {

                // Pro gate: a user with no owned products continues only if the host is
                // MainActivity with hasPendingAction set; otherwise the upgrade preview opens, the
                // event is logged and the click ends.
                if (!BillingManager.getInstance().hasOwnedProducts()) {
                    val mainActivity = fragment.activity as? MainActivity
                    if (mainActivity == null || !mainActivity.hasPendingAction) {
                        fragment.helper?.onPreview()
                        fragment.logEvent("open", "upgrade_pro")
                        return
                    }
                }

                fragment.logEvent("click", "btn_googledrive_selected")

                // The state is read at tap time; the listener does not wait for it to change.
                val state = fragment.getGoogleDriveViewModel().uiState.value

                when (state) {
                    is GoogleDriveConnected -> {
                        fragment.helper?.onSaved()
                        fragment.dismiss()
                    }

                    is ErrorState -> {
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.authentication_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        // After an error the tap retries sign-in directly, without the disclosure
                        // dialog.
                        fragment.getGoogleDriveViewModel().signIn(fragment.requireActivity())
                    }

                    is LoadingState -> {
                        // Already loading, do nothing
                    }

                    else -> {
                        fragment.activity?.let { it1 ->
                            UiHelpers.showDisclosureDialog(it1, {
                                // Runs only when the disclosure is accepted: auth is reset to
                                // Unauthenticated before sign-in starts, and the empty second
                                // callback makes declining a no-op.
                                fragment.getGoogleDriveViewModel().cloudAuthService.authState.value =
                                    Unauthenticated
                                fragment.getGoogleDriveViewModel().signIn(fragment.requireActivity())
                            }, {})
                        }
                    }
                }
            }

            else -> {
                // Same pro gate as the Google Drive branch.
                if (!BillingManager.getInstance().hasOwnedProducts()) {
                    val mainActivity = fragment.activity as? MainActivity
                    if (mainActivity == null || !mainActivity.hasPendingAction) {
                        fragment.helper?.onPreview()
                        fragment.logEvent("open", "upgrade_pro")
                        return
                    }
                }
                fragment.logEvent("click", "btn_dropbox_selected")


                // Only a connected account resets through the helper and closes the dialog; every
                // other state, loading included, starts linking again.
                if (fragment.dropBoxViewModelLazy.value.accountStateFlow.value is DropBoxConnected) {
                    fragment.helper?.onReset()
                    fragment.dismiss()
                } else {
                    fragment.dropBoxViewModelLazy.value.linkAccount(fragment.requireActivity())
                }
            }
        }
    }
}
