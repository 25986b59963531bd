/*
 * Copies one Drive item to local storage: a regular file is streamed to the destination path with
 * progress reports, and a folder becomes a local directory whose children are each copied by a new
 * downloader, recursing through subfolders. Any error ends the run as a logged, failed Result.
 */
package app.drive

import android.util.Log
import app.drive.DownloadProgress as DownloadProgressCallback
import java.io.File
import java.io.FileOutputStream

class DriveDownloader(
    private val repository: GoogleDriveRepository,
    private val fileId: String,
    private val destinationPath: String,
    private val progressCallback: DownloadProgressCallback?
) {
    suspend fun download(): Result<Boolean> {
        return try {
            val driveService = repository.drive ?: throw Exception("Not signed in")
            val fileMetadata = driveService.files()
                .get(fileId)
                .setFields("mimeType, size, name")
                .execute()

            if (fileMetadata.mimeType == "application/vnd.google-apps.folder") {
                // Folder: create locally and recursively download files
                val folder = File(destinationPath)
                if (!folder.exists()) {
                    folder.mkdirs()
                }

                // Every page is gathered, following nextPageToken until none is returned, before
                // any child is downloaded.
                val files = mutableListOf<com.google.api.services.drive.model.File>()
                var pageToken: String? = null
                do {
                    val page = driveService.files().list()
                        .setQ("'$fileId' in parents and trashed=false")
                        .setFields("nextPageToken, files(id, name, mimeType, size)")
                        .setPageToken(pageToken)
                        .execute()
                    files.addAll(page.files)
                    pageToken = page.nextPageToken
                } while (pageToken != null)

                // Each child shares the callback, so progress restarts at zero with that file's
                // own total.
                for (file in files) {
                    val result = DriveDownloader(repository,
                        fileId = file.id,
                        destinationPath = childFile(folder, file.name).absolutePath,
                        progressCallback = progressCallback
                    ).download()
                    // The first failing child's Result is returned at once, so later siblings are
                    // skipped.
                    if (result.isFailure) {
                        return result
                    }
                }
                Result.success(true)
            } else {
                // A missing size becomes 0, which is then passed as the total with every progress
                // call.
                val totalFileSize = fileMetadata.getSize() ?: 0L
                progressCallback?.invoke(0L, totalFileSize)

                val localFile = File(destinationPath)
                driveService.files()[fileId].executeMediaAsInputStream().use { inputStream ->
                FileOutputStream(localFile).use { outputStream ->

                var bytesWritten = 0L
                var bytesRead = 0
                val buffer = ByteArray(4096)

                // For a 10000-byte file whose reads fill the buffer, the callback sees (0, 10000),
                // (4096, 10000), (8192, 10000) and (10000, 10000).
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    bytesWritten += bytesRead
                    progressCallback?.invoke(bytesWritten, totalFileSize)
                }

                }
                }

                Result.success(true)
            }
        } catch (e: Exception) {
            Log.e("GoogleDrive", "Download failed", e)
            Result.failure(e)
        }
    }

    /**
     * Rejects names that canonicalize outside the parent: with parent /data/out, ../x resolves to
     * /data/x and throws. The added separator keeps /data/outside from passing as inside
     * /data/out.
     */
    private fun childFile(parent: File, name: String): File {
        val child = File(parent, name)
        val basePath = parent.canonicalFile.path
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!child.canonicalFile.path.startsWith(prefix)) {
            throw Exception("Invalid file name: $name")
        }
        return child
    }
}
