/*
 * Lists the non-trashed children of one Drive folder, or of the root when no folder id is given,
 * and emits them to the collector as one list of DriveFileItem. A single request of up to 100
 * results is made, so further pages are not read. Failures, including having no Drive service, are
 * logged and emitted as an empty list rather than thrown.
 */
package app.drive

import android.util.Log
import app.drive.model.DriveFileItem
import kotlinx.coroutines.flow.FlowCollector

class ListFilesFlow(
    private val repository: GoogleDriveRepository,
    private val folderId: String?
) {
    suspend fun collect(collector: FlowCollector<List<DriveFileItem>>) {
        try {
            val driveService = repository.drive ?: throw Exception("Not signed in")

            val query = if (folderId != null) {
                "'$folderId' in parents and trashed = false"
            } else {
                "'root' in parents and trashed = false"
            }

            // The fields mask names every property read in the mapping below; a property left out
            // of it would come back null.
            val result = driveService.files().list()
                .setQ(query)
                .setPageSize(100)
                .setFields("files(id, name, mimeType, size, modifiedTime, webViewLink, thumbnailLink, parents)")
                .execute()

            // Each Drive file maps one-to-one; only the first parent is kept, and folders are
            // recognized by the Drive folder mime type.
            val filesList = result.files.map { file ->
                DriveFileItem(
                    id = file.id,
                    name = file.name,
                    mimeType = file.mimeType,
                    size = file.getSize(),
                    modifiedTime = file.modifiedTime?.toString(),
                    webViewLink = file.webViewLink,
                    thumbnailLink = file.thumbnailLink,
                    parent = file.parents?.firstOrNull(),
                    isDirectory = file.mimeType == "application/vnd.google-apps.folder"
                )
            }

            collector.emit(filesList)
        } catch (e: Exception) {
            Log.e("GoogleDrive", "Failed to get files", e)
            collector.emit(emptyList())
        }
    }
}
