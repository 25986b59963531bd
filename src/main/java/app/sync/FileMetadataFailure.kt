package app.sync

import com.dropbox.core.DbxException

/**
 * Failure branch of FileMetadataResult, typed to DbxException because only that exception is
 * caught.
 */
data class FileMetadataFailure(val exception: DbxException) : FileMetadataResult() {
    override fun toString(): String = "Failure(exception=$exception)"
}
