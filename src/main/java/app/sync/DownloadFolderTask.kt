/*
 * Downloads a Dropbox path into a local file or folder on the context from the receiver's first,
 * with second as the DbxClientV2. Folder metadata lists every page of children and calls itself
 * for each child, passing the child's remote path and local File. File metadata streams bytes to
 * disk and reports cumulative progress. The first DownloadError at any depth is returned
 * unchanged, and DownloadSuccess only when every branch finishes.
 */
package app.sync

import app.ads.AdBinding
import app.dropbox.actions.DownloadProgressListener
import com.dropbox.core.v2.DbxClientV2
import files.DownloadRequest
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import files.ListFolderArg
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun AdBinding.downloadFolderTask(
    path: String,
    targetFolder: File,
    progressCallback: DownloadProgressListener
): DownloadResult = withContext(first as CoroutineContext) {
    try {
        val dropboxClient = (second as DbxClientV2).dropboxClient
        val metadata = dropboxClient.getMetadata(path)

        when (metadata) {
            is FolderMetadata -> {
                if (!targetFolder.exists()) {
                    targetFolder.mkdirs()
                }

                // Follows the cursor until hasMore is false, so entries holds every page before
                // any child is downloaded.
                var result = dropboxClient.listFolder(
                    ListFolderArg(path, false, false, false, false, true, null, null, null, true)
                )
                val entries = ArrayList(result.entries)
                while (result.hasMore) {
                    result = dropboxClient.listFolderContinue(result.cursor)
                    entries.addAll(result.entries)
                }

                for (childMetadata in entries) {
                    val childPath = "$path/${childMetadata.name}"
                    val childFile = File(targetFolder, childMetadata.name)
                    // Comparing canonical paths rejects a name such as "..", which resolves to the
                    // parent, or ".", which equals the base, before anything is written.
                    val baseDir = targetFolder.canonicalFile
                    val resolvedChild = childFile.canonicalFile
                    if (resolvedChild == baseDir || !resolvedChild.toPath().startsWith(baseDir.toPath())) {
                        return@withContext DownloadError(
                            IllegalArgumentException("Entry name resolves outside the target folder: ${childMetadata.name}")
                        )
                    }
                    
                    val childResult = downloadFolderTask(childPath, childFile, progressCallback)

                    // Stop at the first child that failed
                    if (childResult is DownloadError) {
                        return@withContext childResult
                    }
                }
            }
            is FileMetadata -> {
                val totalBytes = metadata.size
                // Here targetFolder is the destination file itself, because the folder branch
                // passes each child's own File; opening it creates or truncates that file.
                val outputStream = FileOutputStream(targetFolder)
                // If opening the download fails, the output stream is closed and the exception is
                // rethrown to the outer catch, which wraps it in DownloadError.
                val dbxDownloader = try {
                    DownloadRequest(dropboxClient, path).open()
                } catch (e: Exception) {
                    outputStream.close()
                    throw e
                }
                val buffer = ByteArray(4096)
                var bytesRead: Int
                var totalBytesRead: Long = 0

                try {
                    if (dbxDownloader.closed) {
                        throw IllegalStateException("This downloader is already closed.")
                    }
                    val inputStream = dbxDownloader.stream
                    // Progress is the running total against the metadata size; for a 10000-byte
                    // file whose reads fill the buffer, the callback sees 4096, 8192, then 10000.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        progressCallback.invoke(totalBytesRead, totalBytes)
                    }
                    inputStream.close()
                    outputStream.close()
                } catch (e: Exception) {
                    outputStream.close()
                    return@withContext DownloadError(e)
                } finally {
                    dbxDownloader.close()
                }
            }
            else -> return@withContext DownloadError(Exception("Unknown metadata type"))
        }

        DownloadSuccess()
    } catch (e: Exception) {
        DownloadError(e)
    }
}
