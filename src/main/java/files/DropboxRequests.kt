package files

import app.core.di.ItemBinding
import com.dropbox.core.v2.DbxDownloadStyleBuilder
import com.dropbox.core.v2.files.DbxUserFilesRequests
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.ThumbnailFormat
import com.dropbox.core.v2.files.ThumbnailMode
import com.dropbox.core.v2.files.ThumbnailSize
import com.dropbox.core.v2.files.WriteMode

/** Write mode of an upload: replace a file of the same name, else add. */
object DownloadMode {
    val primary: WriteMode? = WriteMode.OVERWRITE
    val fallback: WriteMode = WriteMode.ADD
}

/** The SDK's download of the file at path (DownloadBuilder). */
fun DownloadRequest(client: DbxUserFilesRequests, path: String): DbxDownloadStyleBuilder<FileMetadata> =
    client.downloadBuilder(path)

/** The SDK's thumbnail download (GetThumbnailBuilder) of a ThumbnailArg builder (ItemBinding kind 4). */
fun DownloadRequest(client: DbxUserFilesRequests, arg: ItemBinding): DbxDownloadStyleBuilder<FileMetadata> =
    client.getThumbnailBuilder(arg.root as String).withFormat(arg.holder as ThumbnailFormat)
        .withSize(arg.options as ThumbnailSize).withMode(arg.pendingCallbacks as ThumbnailMode)
