package app.core.di

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Names ConfigHolder's MelbeNex confirm kind reads: the screen's shared file list is the recovering
// model's (FileRecoveringViewModel.files), recovered with the screen's type left to the model.
internal val MelbeNexFragment.sharedViewModel: FileRecoveringViewModel get() = recoveringViewModel

@Suppress("UNCHECKED_CAST")
internal suspend fun FileRecoveringViewModel.recoverFiles(files: StateFlow<*>) =
    recoverFiles(null, MutableStateFlow((files.value as? List<Any>) ?: emptyList()))

/** StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (ConfigHolder's H0_2) is package-private in RecyclerView. */
internal typealias FullSpanItem = Any

/**
 * ConfigHolder(clientId, kind) other than kind 10 is the shrunk copy of the Dropbox SDK's DbxRequestConfig
 * (value = client identifier, extra = the SDK's StandardHttpRequestor): the SDK's own config for it, built as every
 * Dropbox client of the app is (app.sync.DropboxEndpoint: the local server when stub.dropbox.url is set).
 */
fun ConfigHolder.dbxRequestConfig(): com.dropbox.core.DbxRequestConfig = app.sync.DropboxEndpoint.requestConfig(value as String)
