/*
 * Restores the Drive session from the stored token: if tokenExpiry is below expiryTimeMillis the
 * Drive service is rebuilt and stored, with any other token authorize is called, and with no token
 * or any thrown error the tokens are cleared.
 */
package app.drive

class DriveServiceLoader(
    private val repository: GoogleDriveRepository,
    private val expiryTimeMillis: Long
) {
    suspend fun load() {
        try {
            val token = repository.accessToken

            if (token != null && repository.tokenExpiry < expiryTimeMillis) {
                repository.drive = repository.ensureDriveService()
            } else if (token != null) {
                repository.authorize()
            } else {
                repository.clearTokens()
            }
        } catch (e: Exception) {
            repository.clearTokens()
        }
    }
}
