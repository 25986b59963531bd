/*
 * Signs out of the cloud auth service, then invokes the callback only if sign-out returns
 * normally.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel

class OnDoneCoroutine(
    private val viewModel: GoogleDriveViewModel,
    private val callback: Callback
) {
    suspend fun run() {
        viewModel.cloudAuthService.signOut()
        callback.invoke()
    }
}
