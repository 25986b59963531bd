package app.dropbox.actions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.auth.UnknownAuthStatus
import app.dialogs.DeleteFileCallback
import app.dialogs.ProgressListener
import app.dialogs.SignInContinuation
import app.models.DownloadItem
import app.ui.binding.DropBoxBinding
import app.ui3.UiHelpers
import com.bumptech.glide.Glide
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// The Dropbox screen's collectors and listeners (this package) reach the fragment, its binding,
// the view model and the Java jobs under these names.

fun DropBoxFragment.getBinding(): DropBoxBinding = binding

/** The activity's recovering view model, in the lazy form the listeners read (.value). */
val DropBoxFragment.fileRecoveringViewModel: Lazy<FileRecoveringViewModel>
    get() = lazyOf(ViewModelProvider(requireActivity())[FileRecoveringViewModel::class.java])

val DropBoxBinding.searchField get() = edtSearch
val DropBoxBinding.clearButton get() = ivClearSearch
/** The view whose window the keyboard is hidden from. */
val DropBoxBinding.searchIcon: View get() = ivClearSearch
val DropBoxBinding.emptyLayout get() = layoutEmpty

// The shrunk field names of the screen's binding (its fields in id order).
val DropBoxBinding.i get() = llDelete
val DropBoxBinding.j get() = llDownload
val DropBoxBinding.m get() = llShare
val DropBoxBinding.n get() = rlLoading
val DropBoxBinding.p get() = toolbar
val DropBoxBinding.r get() = tvPath
val DropBoxBinding.s get() = viewLine

/** Online (the connect-error sheet shows while the device is not); unknown counts as online. */
val DropBoxViewModel.isAuthenticated: Flow<Boolean> get() = _authorizedState.map { it != false }
val DropBoxViewModel.selectableItemsFlow get() = selectableItemsState
val DropBoxViewModel.selectionFlow get() = selection
val DropBoxViewModel.operationStateFlow get() = operationState
val DropBoxViewModel.searchQueryFlow get() = searchQuery
/** True while files wait to be pasted (uploaded) into the open folder. */
val DropBoxViewModel.isLoadingFlow get() = isLoading
/** Raised after a folder or upload lands at the top of the list. */
val DropBoxViewModel.isDownloadingFlow get() = isDownloading
/** True while every row is selected. */
val DropBoxViewModel.isSelectionModeFlow get() = isSelectionMode
val DropBoxViewModel.currentPathFlow get() = currentPath

/** Ends a search: the query becomes [query] and the open folder is listed again. */
fun DropBoxViewModel.clearSearch(query: String) {
    searchQuery.value = query
    navigateToPath(currentFolder.value.currentPath)
}

/** Unlinks Dropbox: revokes the token where the server allows it and forgets the stored credential. */
suspend fun AuthViewModel.restoreSession() {
    runCatching { authComponents.createSession().runWithContextBody() }
    authComponents.preferencesLazy.value.clear()
    connectionState.value = UnknownAuthStatus
}

fun UiHelpers.Companion.pauseGlideRequests(fragment: Fragment) = Glide.with(fragment).pauseRequests()

/** The files waiting for a backup (FileRecoveringViewModel.files) as paths. */
internal fun UploadFilesCoroutine(model: DropBoxViewModel, files: Any) =
    UploadFilesCoroutine(model, (files as List<*>).map { it.toString() })
internal suspend fun UploadFilesCoroutine.execute() = run(CoroutineScope(currentCoroutineContext()))
internal suspend fun ResetStateCoroutine.execute() = run()
suspend fun DropBoxFileSharer.execute() = share()

// The Java jobs as the collectors hand them to collectLatest.
fun SetTextJob(fragment: DropBoxFragment): suspend (String) -> Unit = { SetTextJob(fragment, null).invoke(it, null) }
fun ScrollToTopJob(fragment: DropBoxFragment): suspend (Boolean) -> Unit = { ScrollToTopJob(fragment, null).invoke(it, null) }
fun CheckboxIconJob(fragment: DropBoxFragment): suspend (Boolean) -> Unit = { CheckboxIconJob(fragment, null).invoke(it, null) }
fun NonEmptyListJob(fragment: DropBoxFragment): suspend (Any?) -> Unit = { NonEmptyListJob(fragment, null).invoke(it, null) }

/** Each operation state goes to OperationStateCollector; the progress throttle is kept across states. */
class OperationStateHandler(
    fragment: DropBoxFragment,
    @Suppress("UNUSED_PARAMETER") job: Ref.ObjectRef<Any?>
) : suspend (OperationState) -> Unit {
    private val collector = OperationStateCollector(fragment, Ref.LongRef())
    override suspend fun invoke(state: OperationState) = collector.emit(state)
}

/** The operation sheet's cancel: stops the running download or upload. */
class FileOperationDialogAdapter(private val fragment: DropBoxFragment) : ProgressListener {
    override fun onButtonClick() {
        fragment.viewModel.syncJob?.cancel()
        fragment.viewModel.authJob?.cancel()
        fragment.viewModel.cancelJobs()
    }
}

/** The create-folder dialog's name (TypedHolder kind 18) becomes a folder in the open folder. */
class DropBoxCreateFolderCallback(
    private val fragment: DropBoxFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : SignInContinuation {
    override fun onConfirm(name: String) {
        // Names that are blank after trimming are ignored.
        if (name.trim().isEmpty()) return
        val model = fragment.viewModel
        model.createFolder(model.currentFolder.value.currentPath, name)
    }
}

/** The delete dialog's confirm (TaskHolder kind 17): deletes the entries, then lists the folder again. */
class DropBoxDeleteCallback(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: DropBoxFragment,
    private val items: List<DownloadItem>
) : DeleteFileCallback {
    override fun onDelete() {
        val model = fragment.viewModel
        CoroutineScope(Dispatchers.IO).launch {
            for (item in items) DeleteItemJob(model, item.path).run()
            model.navigateToPath(model.currentFolder.value.currentPath)
        }
        model.deselectAll()
    }
}
