/*
 * Searches Drive for non-trashed files whose name contains the given text, optionally limited to
 * one parent folder, and emits the matches as one list of DriveFileItem built the same way as a
 * folder listing. At most 100 results from a single request are returned. Errors are logged and
 * rethrown, so the collecting flow fails instead of seeing an empty list.
 */
package app.drive

import android.util.Log
import app.drive.model.DriveFileItem
import kotlinx.coroutines.flow.FlowCollector

class SearchFilesFlow(
    private val repository: GoogleDriveRepository,
    private val nameQuery: String,
    private val parentId: String?
) {
    suspend fun collect(collector: FlowCollector<List<DriveFileItem>>) {
        try {
            val driveService = repository.drive ?: throw Exception("Not signed in")

            // Escape the search text so quotes in it cannot alter the Drive query
            val escapedName = nameQuery.replace("\\", "\\\\").replace("'", "\\'")
            // Example: nameQuery O'Neil with parent p1 gives name contains 'O\'Neil' and 'p1' in
            // parents and trashed = false; backslashes are doubled first so the escapes added for
            // quotes are not doubled again.
            val query = buildString {
                append("name contains '$escapedName'")
                // Without a parent the search is not limited to any folder.
                if (parentId != null) append(" and '$parentId' in parents")
                append(" and trashed = false")
            }

            val result = driveService.files().list()
                .setQ(query)
                .setPageSize(100)
                .setFields("files(id, name, mimeType, size, modifiedTime, webViewLink, thumbnailLink, parents)")
                .execute()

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
            Log.e("GoogleDrive", "Failed to search files", e)
            // Errors are logged and passed on to the collector's caller.
            throw e
        }
    }
}
