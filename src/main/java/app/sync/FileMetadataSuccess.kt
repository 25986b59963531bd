/*
 * Success branch of FileMetadataResult carrying the uploaded file's metadata.
 */
package app.sync

import com.dropbox.core.v2.files.FileMetadata

data class FileMetadataSuccess(val fileMetadata: FileMetadata) : FileMetadataResult() {
    override fun toString(): String = "Success(fileMetadata=$fileMetadata)"
}
