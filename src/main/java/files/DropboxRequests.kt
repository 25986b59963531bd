package files

import com.dropbox.core.DbxDownloader
import com.dropbox.core.v2.files.DbxUserFilesRequests
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.SearchOptions
import com.dropbox.core.v2.files.ThumbnailFormat
import com.dropbox.core.v2.files.ThumbnailSize
import com.dropbox.core.v2.files.WriteMode
import java.io.InputStream

/** Write mode of an upload: replace a file of the same name, else add. */
object DownloadMode {
    val primary: WriteMode? = WriteMode.OVERWRITE
    val fallback: WriteMode = WriteMode.ADD
}

/** Upload target: the Dropbox path and its write mode. */
class UploadArg(val path: String, @Suppress("UNUSED_PARAMETER") kind: Int) {
    var uiStyle: WriteMode? = null
}

/** One upload of a stream to arg.path. */
class UploadRequest(private val client: DbxUserFilesRequests, private val arg: UploadArg) {
    fun uploadStream(input: InputStream): FileMetadata =
        client.uploadBuilder(arg.path).withMode(arg.uiStyle ?: WriteMode.ADD).uploadAndFinish(input)
}

/** Thumbnail request of one image. */
class ThumbnailArg(val path: String) {
    var format: ThumbnailFormat = ThumbnailFormat.JPEG
    var size: ThumbnailSize = ThumbnailSize.W64H64
}

/** An opened download: its content stream. */
class OpenedDownload(private val downloader: DbxDownloader<*>) {
    val closed: Boolean = false
    val stream: InputStream get() = downloader.inputStream
}

/** A file download (path) or a thumbnail download (ThumbnailArg). */
class DownloadRequest(private val client: DbxUserFilesRequests, private val arg: Any) {
    fun open(): OpenedDownload = OpenedDownload(
        when (arg) {
            is ThumbnailArg -> client.getThumbnailBuilder(arg.path).withFormat(arg.format).withSize(arg.size).start()
            else -> client.download(arg.toString())
        }
    )
}

/** Search by file name (search_v2) with the options held in the query holder's second. */
class SearchRequest(private val client: DbxUserFilesRequests, private val arg: app.ads.AdBinding) {
    class MatchMetadata(val tag: Int, val value: Metadata?)
    class Match(val metadata: MatchMetadata)
    class Result(val matches: List<Match>, val cursor: String?, val hasMore: Boolean)

    fun searchFiles(): Result {
        val query = arg.first as String
        val options = arg.second as SearchOptions?
        var builder = client.searchV2Builder(query)
        if (options != null) builder = builder.withOptions(options)
        val result = builder.start()
        return Result(
            result.matches.map { m ->
                val md = m.metadata
                Match(MatchMetadata(if (md.isMetadata) 1 else 2, if (md.isMetadata) md.metadataValue else null))
            },
            result.cursor,
            result.hasMore
        )
    }
}
