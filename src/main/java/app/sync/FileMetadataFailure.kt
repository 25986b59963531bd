package app.sync

import core.DropboxException

/**
 * Failure branch of FileMetadataResult, typed to DropboxException because only that exception is
 * caught.
 */
data class FileMetadataFailure(val exception: DropboxException) : FileMetadataResult() {
    override fun toString(): String = "Failure(exception=$exception)"
}
