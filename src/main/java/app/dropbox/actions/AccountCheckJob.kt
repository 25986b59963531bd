/*
 * Looks up the signed-in account on the binding's dispatcher. On success it marks the auth service
 * connected, publishes a "name (email)" label and starts a file sync. Any failure goes to
 * showAuthError.
 */
package app.dropbox.actions

import app.auth.ConnectedState
import app.sync.AccountFailure
import app.sync.accountFetcher
import app.sync.ClientWrapper
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class AccountCheckJob(
    private val model: DropBoxViewModel,
) {
    suspend fun run() {
        try {
            val binding = model.appGraph.getAdBinding()

            val result = withContext(binding.dispatcher) {
                binding.accountFetcher()
            }

            // Only two result shapes are handled. AccountFailure is reported with a fixed
            // localized message, not with a cause.
            when (result) {
                is AccountFailure -> model.cloudAuthService.showAuthError(
                    Exception(model.context.getString(R.string.failed_to_get_account))
                )

                is ClientWrapper -> {
                    val account = result.client
                    // The connected state and label are set before syncFiles runs, so they are
                    // already in place when the reload starts.
                    model.cloudAuthService.connectionState.value = ConnectedState
                    // shown as "name (email)"
                    model.cloudAuthService.accountLabel.value =
                        "${account.name.displayName} (${account.email})"

                    model.syncFiles()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled scope stops here, instead of the catch below
            // reporting it as an auth error.
            throw e
        } catch (e: Exception) {
            model.cloudAuthService.showAuthError(e)
        }
    }
}
