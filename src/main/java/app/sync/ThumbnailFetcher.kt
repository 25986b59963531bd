/*
 * Downloads a 128 by 128 JPEG thumbnail of path on the context from the receiver's first and
 * returns its bytes in ThumbnailSuccess; any exception, including a closed downloader, becomes
 * ThumbnailError.
 */
package app.sync

import app.ads.AdBinding
import app.core.di.ItemBinding
import com.dropbox.core.v2.DbxClientV2
import files.DownloadRequest
import com.dropbox.core.v2.files.ThumbnailFormat
import com.dropbox.core.v2.files.ThumbnailSize
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun AdBinding.thumbnailFetcher(path: String) = withContext(first as CoroutineContext) {
    try {
        val dropboxClient = (second as DbxClientV2).dropboxClient
        val thumbnailDownloader = DownloadRequest(dropboxClient, ItemBinding(path).apply {
            format = ThumbnailFormat.JPEG
            size = ThumbnailSize.W128H128
        }).open()
        if (thumbnailDownloader.closed) {
            throw IllegalStateException("This downloader is already closed.")
        }
        val thumbnailInputStream: InputStream = thumbnailDownloader.stream
        // use closes the stream after readBytes, even when reading throws.
        val thumbnailBytes: ByteArray = thumbnailInputStream.use { it.readBytes() }

        ThumbnailSuccess(thumbnailBytes)
    } catch (e: Exception) {
        ThumbnailError(e)
    }
}
