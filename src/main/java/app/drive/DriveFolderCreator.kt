/*
 * Creates a Drive folder, under parentId when it is non-empty, and maps the reply to a
 * DriveFileItem. The request runs synchronously through execute. Any exception, including a
 * missing Drive service, is logged and returned as a failed Result rather than thrown.
 */
package app.drive

import android.util.Log
import com.google.api.services.drive.model.File
import app.drive.model.DriveFileItem

class DriveFolderCreator(
    private val repository: GoogleDriveRepository,
    private val folderName: String,
    private val parentId: String?
) {
    suspend fun run(): Result<DriveFileItem> {
        return try {
            val driveService = repository.drive ?: throw Exception("Drive service not initialized")
            val folderMetadata = File().apply {
                setName(folderName)
                setMimeType("application/vnd.google-apps.folder")
                if (!parentId.isNullOrEmpty()) {
                    setParents(listOf(parentId))
                }
            }
            // Only the listed fields come back, so values outside the list, such as thumbnailLink,
            // read as null.
            val folder = driveService.files().create(folderMetadata)
                .setFields("id, name, mimeType, size, modifiedTime, webViewLink, parents")
                .execute()
            val item = DriveFileItem(
                id = folder.id,
                name = folder.name,
                mimeType = folder.mimeType,
                size = folder.getSize(),
                modifiedTime = folder.modifiedTime?.toString(),
                webViewLink = folder.webViewLink,
                thumbnailLink = folder.thumbnailLink,
                parentId = folder.parents?.firstOrNull(),
                isFolder = true
            )
            Result.success(item)
        } catch (e: Exception) {
            Log.e("GoogleDriveRepo", "Error creating folder: ${e.message}", e)
            Result.failure(e)
        }
    }
}
