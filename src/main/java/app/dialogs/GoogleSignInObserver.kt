/*
 * Mirrors the Google Drive sign-in state into the dialog's Google status label, like the Dropbox
 * observer, with an extra error branch.
 */
package app.dialogs

import android.widget.Toast
import app.drive2.ErrorState
import app.drive2.GoogleDriveConnected
import app.drive2.LoadingState
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.collectLatest

class GoogleSignInObserver(private val fragment: BackupServiceDialog) {
    suspend fun observe() {
        // collectLatest runs the block for each new state; no branch suspends, so each finishes
        // before the next state arrives.
        fragment.getGoogleDriveViewModel().uiState.collectLatest { state ->
            when (state) {
                is GoogleDriveConnected -> {
                    fragment.binding.tvGoogleStatus.text =
                        fragment.getString(R.string.signed_in)
                }

                is LoadingState -> {
                    fragment.binding.tvGoogleStatus.text =
                        fragment.getString(R.string.signing_in)
                }

                is ErrorState -> {
                    fragment.binding.tvGoogleStatus.text =
                        fragment.getString(R.string.not_signed_in)
                    // Every ErrorState emission shows its message as a toast, besides marking the
                    // label not signed in.
                    Toast.makeText(fragment.context, state.message, Toast.LENGTH_SHORT).show()
                }

                else -> {
                    fragment.binding.tvGoogleStatus.text =
                        fragment.getString(R.string.not_signed_in)
                }
            }
        }
    }
}
