package app.sync

import com.dropbox.core.v2.DbxClientV2
import files.Entry
import kotlinx.coroutines.withContext

/** Creates the folder at path; SuccessResult holds the new folder. */
suspend fun DropboxClient.createFolderTask(path: String): FileResult = withContext(first) {
    try {
        SuccessResult(Entry((second as DbxClientV2).files().createFolderV2(path).metadata))
    } catch (e: Exception) {
        FailedResult(e)
    }
}

/** Deletes the file or folder at path; SuccessResult holds what was deleted. */
suspend fun DropboxClient.deleteTask(path: String): FileResult = withContext(first) {
    try {
        SuccessResult(Entry((second as DbxClientV2).files().deleteV2(path).metadata))
    } catch (e: Exception) {
        FailedResult(e)
    }
}
