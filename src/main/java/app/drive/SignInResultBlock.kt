package app.drive

import android.content.Intent
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel

/**
 * The Google sign-in screen's answer, back in the main screen (MainActivity's sign-in launcher):
 * the Drive repository takes the account from [data], then the session state is read again.
 */
class SignInResultBlock(private val viewModel: GoogleDriveViewModel, private val data: Intent) {
    suspend operator fun invoke() {
        viewModel.repository.handleAuthResult(data)
        viewModel.cloudAuthService.checkSession()
    }
}
