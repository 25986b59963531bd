package app.core.di

import app.models.DownloadItem
import app.ui.YourFilesTabFragment
import app.ui.currentFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment

// Names TaskHolder's app kinds call, joined to the members that serve them.
/** A Dropbox entry's path. */
val DownloadItem.filePath get() = path
fun DropBoxFragment.viewModel(): DropBoxViewModel = viewModel
/** Lists the open Dropbox folder again. */
fun DropBoxViewModel.refresh() = navigateToPath(currentFolderState.value.currentPath)
/** The your-files page shown now, whose adapter holds the checked files. */
fun YourFilesFragment.fileAdapter(): YourFilesTabFragment? = currentFragment
fun YourFilesTabFragment.selectedFiles() = getSelectedFileNames()
val YourFilesFragment.recoveringModel get() = lazyOf(viewModel)
/** The files chosen for a cloud backup. */
val FileRecoveringViewModel.selectedFiles get() = selectedFileNames

/**
 * TaskHolder(client, ConfigHolder(path, 10)) is the shrunk copy of the Dropbox SDK's UploadBuilder over an
 * UploadArg builder (ConfigHolder kind 10: value = path, extra = write mode): the SDK's own upload builder for it.
 */
fun TaskHolder(client: com.dropbox.core.v2.files.DbxUserFilesRequests, arg: ConfigHolder): com.dropbox.core.v2.files.UploadBuilder =
    client.uploadBuilder(arg.value as String).withMode(arg.extra as com.dropbox.core.v2.files.WriteMode)
