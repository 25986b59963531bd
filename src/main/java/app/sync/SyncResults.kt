package app.sync

import com.dropbox.core.v2.files.ListFolderResult
import files.EntryBatch

/** Result of reading the Dropbox account (ClientWrapper holds the account). */
interface OperationResult

class AccountFailure : OperationResult {
    override fun toString(): String = "Failure"
}

/** Result of a folder listing or search: ValueResult (the entries) or ExceptionResult. */
interface FetchResult

fun ListFolderSuccess(result: ListFolderResult): ValueResult = ValueResult(EntryBatch(result))

fun ListFolderError(exception: Exception): ExceptionResult = ExceptionResult(exception)

/** Result of a single-entry fetch. */
interface FileResult

/** A failure wrapped with its exception. */
interface AuthFailedState

abstract class SpaceResult

abstract class ThumbnailResult

abstract class FileMetadataResult

/** Result of downloading a file or folder tree. */
abstract class DownloadResult

class DownloadSuccess : DownloadResult() {
    override fun toString(): String = "Success"
}

data class DownloadError(val exception: Exception) : DownloadResult()
