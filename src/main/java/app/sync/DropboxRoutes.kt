package app.sync

import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.DbxUserFilesRequests
import files.ListFolderArg
import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.users.DbxUserUsersRequests

// The Dropbox SDK routes under the names the sync helpers call them by.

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
