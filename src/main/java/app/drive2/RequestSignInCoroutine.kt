/*
 * Starts sign-in through the view model's cloud auth service, using the given activity as host.
 */
package app.drive2

import androidx.fragment.app.FragmentActivity
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel

class RequestSignInCoroutine(
    private val viewModel: GoogleDriveViewModel,
    private val activity: FragmentActivity
) {
    suspend fun run() {
        viewModel.cloudAuthService.signIn(activity)
    }
}
