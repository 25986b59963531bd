package app.sync

import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.DbxUserFilesRequests
import files.ListFolderArg
import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.users.DbxUserUsersRequests
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The Dropbox client for the stored credential: first is the dispatcher its calls run on, second
 * the DbxClientV2. Built from a query it is a search holder instead (first: query, second: the
 * search options), the two shapes the sync helpers use.
 */
class DropboxClient {
    var first: CoroutineContext
    @JvmField var second: Any?

    /** The search text (query holder form). */
    var query: String = ""

    constructor(credential: DbxCredential, config: DbxRequestConfig) {
        first = Dispatchers.IO
        second = DbxClientV2(config, credential)
    }

    constructor(query: String) {
        // A query of exactly 1000 characters is accepted, and 1001 throws.
        if (query.length > 1000) throw IllegalArgumentException("String 'query' is longer than 1000")
        this.query = query
        first = EmptyCoroutineContext
        second = null
    }

    val dispatcher: CoroutineContext get() = first
    val coroutineContext: CoroutineContext get() = dispatcher

    operator fun component1(): CoroutineContext = first
    operator fun component2(): Any? = second
    operator fun component3(): CoroutineContext = dispatcher

    /** The text content of the Dropbox file at path. */
    fun fetchText(path: String): String =
        (second as DbxClientV2).files().download(path).inputStream.use { String(it.readBytes()) }
}

/** The files routes. */
val DbxClientV2.dropboxClient: DbxUserFilesRequests get() = files()

/** The users routes (account, space usage). */
val DbxClientV2.fileOperationListener: DbxUserUsersRequests get() = users()

/** list_folder with every option of arg. */
fun DbxUserFilesRequests.listFolder(arg: ListFolderArg): ListFolderResult =
    listFolderBuilder(arg.path)
        .withRecursive(arg.recursive)
        .withIncludeMediaInfo(arg.includeMediaInfo)
        .withIncludeDeleted(arg.includeDeleted)
        .withIncludeHasExplicitSharedMembers(arg.includeHasExplicitSharedMembers)
        .withIncludeMountedFolders(arg.includeMountedFolders)
        .withIncludeNonDownloadableFiles(arg.includeNonDownloadableFiles)
        .let { if (arg.limit != null) it.withLimit(arg.limit) else it }
        .start()

/** Revokes the client's access token (used on unlink). */
fun DropboxClient.runWithContextBody() {
    RevokeTokenCoroutine(this, null).invokeSuspend(Unit)
}
