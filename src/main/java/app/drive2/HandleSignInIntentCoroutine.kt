/*
 * Passes a sign-in result intent to the repository, then refreshes the file list; a throw from
 * handleAuthResult skips the refresh.
 */
package app.drive2

import android.content.Intent
import app.drive.GoogleDriveRepository
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel

class HandleSignInIntentCoroutine(
    private val viewModel: GoogleDriveViewModel,
    private val intent: Intent
) {
    suspend fun run() {
        (viewModel.repository as GoogleDriveRepository).handleAuthResult(intent)
        viewModel.refreshFiles()
    }
}
