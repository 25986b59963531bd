/*
 * Lists a Dropbox folder on the context from the receiver's first, after checking the path against
 * the accepted forms; a rejected path or any listing failure becomes ListFolderError instead of
 * propagating.
 */
package app.sync

import app.ads.AdBinding
import com.dropbox.core.v2.DbxClientV2
import java.util.regex.Pattern
import files.ListFolderArg
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun AdBinding.folderMetadataFetcher(path: String) = withContext(first as CoroutineContext) {
    try {
        val dropboxClient = (second as DbxClientV2).dropboxClient
        // Accepts a slash path, an "id:" reference or a namespace path
        if (!Pattern.matches("(/(.|[\\r\\n])*)?|id:.*|(ns:[0-9]+(/.*)?)", path)) {
            throw IllegalArgumentException("String 'path' does not match pattern")
        }
        // Only the first page is returned, so hasMore and cursor are left for the caller to
        // follow.
        val listFolderResult = dropboxClient.listFolder(
            ListFolderArg(path, false, false, false, false, true, null, null, null, true)
        )
        ListFolderSuccess(listFolderResult)
    } catch (e: kotlin.Exception) {
        ListFolderError(e)
    }
}
