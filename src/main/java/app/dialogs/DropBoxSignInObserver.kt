/*
 * Mirrors the Dropbox account state into the dialog's status label: connected shows signed in,
 * loading shows signing in and every other state shows not signed in. observe suspends while it
 * collects, so it must run inside a coroutine, and each emission writes to fragment.binding, which
 * must exist by then.
 */
package app.dialogs

import app.dropbox.actions.DropBoxConnected
import app.dropbox.actions.DropBoxLoading
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.collectLatest

class DropBoxSignInObserver(private val fragment: BackupServiceDialog) {

    suspend fun observe() {
        fragment.dropBoxViewModelLazy.value.accountStateFlow.collectLatest { value ->
            when (value) {
                is DropBoxConnected -> {
                    fragment.binding.tvDropboxStatus.text =
                        fragment.getString(R.string.signed_in)
                }

                is DropBoxLoading -> {
                    fragment.binding.tvDropboxStatus.text =
                        fragment.getString(R.string.signing_in)
                }

                else -> {
                    fragment.binding.tvDropboxStatus.text =
                        fragment.getString(R.string.not_signed_in)
                }
            }
        }
    }
}
