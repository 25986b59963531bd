package app.sync

import app.core.LibraryLambdas
import app.core.di.ConfigHolder
import app.core.di.ItemBinding
import app.core.di.SharedStateHolder
import com.dropbox.core.DbxDownloader
import com.dropbox.core.v2.DbxDownloadStyleBuilder
import com.dropbox.core.v2.files.DbxUserFilesRequests
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.MetadataV2
import com.dropbox.core.v2.files.SearchOptions
import com.dropbox.core.v2.files.SearchV2Result
import com.dropbox.core.v2.files.ThumbnailFormat
import com.dropbox.core.v2.files.ThumbnailSize
import com.dropbox.core.v2.files.UploadBuilder
import com.dropbox.core.v2.files.WriteMode
import java.io.InputStream

// The Dropbox SDK's request builders under the names the shrunk sync helpers use; the dispatcher kinds
// (ConfigHolder 10, SharedStateHolder 9, ItemBinding 4) are the shrunk copies of the SDK's arg builders.

/** UploadArg builder (ConfigHolder kind 10): its write mode (extra). */
var ConfigHolder.uiStyle: WriteMode?
    get() = extra as WriteMode?
    set(v) { extra = v }

/** The upload of input to the builder's path (the SDK's uploadAndFinish). */
fun UploadBuilder.uploadStream(input: InputStream): FileMetadata = uploadAndFinish(input)

/** search_v2 (SharedStateHolder kind 9: value = the files routes, extra = the AdBinding query, its second the options). */
fun SharedStateHolder.searchFiles(): SearchV2Result {
    val arg = extra as app.ads.AdBinding
    val builder = (value as DbxUserFilesRequests).searchV2Builder(arg.first as String)
    val options = arg.second as SearchOptions?
    return (if (options != null) builder.withOptions(options) else builder).start()
}

/** A search match's tag as the shrunk code numbers it: 1 METADATA, 2 OTHER. */
val MetadataV2.tag: Int get() = if (isMetadata) 1 else 2

/** A METADATA match's metadata, else null. */
val MetadataV2.value: Metadata? get() = if (isMetadata) metadataValue else null

/** ThumbnailArg builder (ItemBinding kind 4: root = path, holder = format, options = size, pendingCallbacks = mode). */
var ItemBinding.format: ThumbnailFormat
    get() = holder as ThumbnailFormat
    set(v) { holder = v }

var ItemBinding.size: ThumbnailSize
    get() = options as ThumbnailSize
    set(v) { options = v }

/** The download the builder describes, started. */
fun <R> DbxDownloadStyleBuilder<R>.open(): DbxDownloader<R> = start()

/** DbxDownloader's own closed flag (private in the SDK; its getInputStream checks it the same way). */
val DbxDownloader<*>.closed: Boolean get() = LibraryLambdas.field(this, "closed") as Boolean

/** The downloaded content. */
val DbxDownloader<*>.stream: InputStream get() = inputStream
