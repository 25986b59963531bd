/*
 * Turns a Drive authorization result into the AuthResult its caller awaits. A token with no
 * resolution is stored and the Drive service built. A pending resolution returns its intent sender
 * for a user prompt. Anything else clears tokens, signs out and reports failure; each branch
 * resumes once.
 */
package app.drive

import com.google.android.gms.auth.api.identity.AuthorizationResult
import kotlinx.coroutines.CancellableContinuation

class DriveAuthContinuation(
    private val result: AuthorizationResult,
    private val repository: GoogleDriveRepository,
    private val continuation: CancellableContinuation<AuthResult>
) {
    suspend fun run() {
        val accessToken = result.accessToken
        if (!result.hasResolution() && !accessToken.isNullOrEmpty()) {
            // The expiry is set to one hour from now.
            repository.tokenExpiry = System.currentTimeMillis() + 3600_000
            repository.accessToken = result.accessToken
            repository.drive = repository.ensureDriveService()
            continuation.resume(AuthSuccess, ThrowableIgnorer.onSuccessCancelled)
        } else if (result.hasResolution() && result.pendingIntent != null) {
            continuation.resume(ExecutingState(result.pendingIntent?.intentSender), ThrowableIgnorer.onResolutionCancelled)
        } else {
            repository.clearTokens()
            repository.signOut()
            repository.drive = null
            continuation.resume(AuthFailedResult, ThrowableIgnorer.onFailureCancelled)
        }
    }
}
