/*
 * Returns folder contents wrapped in ListFolderSuccess, either as search matches or as a plain
 * listing, on the context from the receiver's first. A non-blank query runs a file search scoped
 * by path, and a blank query lists the path directly. Any exception in either branch becomes
 * ListFolderError.
 */
package app.sync

import app.ads.AdBinding
import com.dropbox.core.v2.DbxClientV2
import app.core.di.SharedStateHolder
import java.util.regex.Pattern
import com.dropbox.core.v2.files.FileStatus
import files.ListFolderArg
import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.SearchOptions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun AdBinding.folderSearchTask(query: String, path: String?) = withContext(first as CoroutineContext) {
    try {
        val dropboxClient = (second as DbxClientV2).dropboxClient
        if (query.isNotBlank()) {
            val resultList = mutableListOf<Metadata>()
            val searchArg = AdBinding(query)
            val searchRequest = SharedStateHolder(dropboxClient, searchArg)
            // With a query, a null path skips the pattern check; "/docs" or "ns:12/a" pass, while
            // "docs" fails.
            if (path != null && !Pattern.matches("(/(.|[\\r\\n])*)?|id:.*|(ns:[0-9]+(/.*)?)", path)) {
                throw IllegalArgumentException("String 'path' does not match pattern")
            }
            // The options set the scope path, at most 100 results, and only active files.
            searchArg.second = SearchOptions(path, 100L, null, FileStatus.ACTIVE, false, null, null, null)
            val searchResult = searchRequest.searchFiles()

            // Any match whose metadata is not tag 1 aborts the whole search with
            // IllegalStateException, which the outer catch turns into ListFolderError.
            searchResult.matches.forEach { match ->
                val matchMetadata = match.metadata
                // Tag 1 is METADATA, tag 2 is OTHER
                if (matchMetadata.tag == 1) {
                    val metadata = matchMetadata.value
                    if (metadata != null) {
                        resultList.add(metadata)
                    }
                    return@forEach
                }
                val tagName = when (matchMetadata.tag) {
                    1 -> "METADATA"
                    2 -> "OTHER"
                    else -> throw NullPointerException()
                }
                throw IllegalStateException("Invalid tag: required Tag.METADATA, but was Tag.$tagName")
            }

            // Search results are repackaged as a ListFolderResult, with "0" as the cursor when the
            // search gives none.
            val fakeBinding = ListFolderResult(
                resultList,
                searchResult.cursor ?: "0",
                searchResult.hasMore
            )

            ListFolderSuccess(fakeBinding)
        } else {
            // Without a query the path is required, and only the first page is listed, with no
            // continuation.
            if (path == null) {
                throw IllegalArgumentException("Required value for 'path' is null")
            }
            if (!Pattern.matches("(/(.|[\\r\\n])*)?|id:.*|(ns:[0-9]+(/.*)?)", path)) {
                throw IllegalArgumentException("String 'path' does not match pattern")
            }
            val listFolderResult = dropboxClient.listFolder(
                ListFolderArg(path, false, false, false, false, true, null, null, null, true)
            )
            ListFolderSuccess(listFolderResult)
        }
    } catch (e: kotlin.Exception) {
        ListFolderError(e)
    }
}
