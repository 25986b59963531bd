/*
 * Wraps the repository's Drive service setup in a Result, turning any thrown exception into a
 * failure.
 */
package app.drive

class DriveInitializer(
    private val repository: GoogleDriveRepository
) {
    suspend fun initialize(): Result<Boolean> {
        return try {
            repository.ensureDriveService()
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
