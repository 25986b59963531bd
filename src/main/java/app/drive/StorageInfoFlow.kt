/*
 * Fetches the account's storage quota and user details from the Drive about endpoint, requesting
 * only those two fields, and emits the About object once. Errors, including a missing Drive
 * service, are logged and rethrown to the collector's caller.
 */
package app.drive

import android.util.Log
import com.google.api.services.drive.model.About
import kotlinx.coroutines.flow.FlowCollector

class StorageInfoFlow(
    private val repository: GoogleDriveRepository
) {
    suspend fun collect(collector: FlowCollector<About>) {
        try {
            val driveService = repository.drive ?: throw Exception("Not signed in")
            val about = driveService.about()
                .get()
                .setFields("storageQuota,user")
                .execute()

            collector.emit(about)
        } catch (e: Exception) {
            Log.e("GoogleDrive", "Failed to get storage info", e)
            throw e
        }
    }
}
