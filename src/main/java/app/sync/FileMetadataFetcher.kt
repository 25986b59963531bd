/*
 * Runs the upload on the context from the receiver's first, using second as the DbxClientV2 whose
 * dropboxClient builds a TaskHolder with a ConfigHolder for path.
 */
package app.sync

import app.ads.AdBinding
import app.core.di.ConfigHolder
import app.core.di.TaskHolder
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.DbxException
import java.io.FileInputStream
import files.DownloadMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Uploads inputStream to path and returns its FileMetadata. Only DbxException is caught, so
 * other exceptions propagate.
 */
suspend fun AdBinding.fileMetadataFetcher(path: String, inputStream: FileInputStream) = withContext(first as CoroutineContext) {
    try {
        val dropboxClient = (second as DbxClientV2).dropboxClient
        val uploader = TaskHolder(dropboxClient, ConfigHolder(path, 10).apply {
            // The elvis uses DownloadMode.fallback when primary is null.
            uiStyle = DownloadMode.primary ?: DownloadMode.fallback
        })
        val metadata = uploader.uploadStream(inputStream)
        FileMetadataSuccess(metadata)
    } catch (e: DbxException) {
        FileMetadataFailure(e)
    }
}
