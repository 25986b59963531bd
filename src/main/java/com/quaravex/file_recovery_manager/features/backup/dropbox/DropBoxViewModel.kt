/*
 * Backs a Dropbox browsing screen: it links the account through OAuth2 PKCE, stores the returned
 * credential, and then lists, searches, selects, downloads, shares, deletes and uploads entries
 * through jobs that receive this model and write its flows. Navigation goes through
 * navigateToPath, which only runs once the account state is Connected and replaces any listing
 * still in progress. The folder history lives in the pathStack of _currentFolder: openFolder
 * pushes onto it and onBack pops from it. linkAccount must run before saveCredential, because it
 * sets the session's connected flag that saveCredential checks when the user returns from the auth
 * screen.
 */
package com.quaravex.file_recovery_manager.features.backup.dropbox

import com.dropbox.core.v2.files.Metadata
import app.ads.AdBinding
import app.auth.AuthViewModel
import app.auth.AuthorizedState
import app.core.di.ConfigHolder
import app.core.di.dbxRequestConfig
import app.credential.StoredCredential
import app.drive.ServiceContainer
import app.dropbox.actions.AccountCheckJob
import app.dropbox.actions.AccountCheckState
import app.dropbox.actions.OperationState as DecryptUiState
import app.dropbox.actions.DropBoxUiState
import app.dropbox.actions.FileListRefreshTask
import app.dropbox.actions.LoadDirectoryCoroutine
import app.dropbox.actions.LoadingObserver
import app.dropbox.actions.AuthStatusObserver
import app.dropbox.actions.StorageUsageTask
import app.dropbox.actions.SuccessState
import app.models.DownloadItem
import com.dropbox.core.DbxHost
import app.manager.AdManager
import app.sync.DropboxSession
import app.sync.GetStringCoroutine
import com.dropbox.core.android.Auth
import app.ui.base.SubscriptionViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.dropbox.core.android.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import app.dropbox.actions.DropBoxDownloadTask
import app.dropbox.actions.DeleteItemJob
import app.dropbox.actions.UploadFilesCoroutine

class DropBoxViewModel(
    val appGraph: ServiceContainer,
    val cloudAuthService: AuthViewModel,
    @SuppressLint("StaticFieldLeak") val context: Context,
    adBannerHandler: AdBinding
) : SubscriptionViewModel() {

    // Jobs cancelled when the ViewModel is cleared
    var activeContentFetchJob: Job? = null
    var activeAccountCheckJob: Job? = null

    // Current folder listing, replaced on each navigation
    var loadFolderJob: Job? = null

    val _authorizedState = stateInWhileSubscribed(adBannerHandler.bannerLoaded, true)

    /**
     * Starts as Checking, so navigateToPath ignores requests until an account check reports
     * Connected.
     */
    val _accountState = MutableStateFlow<AccountCheckState>(AccountCheckState.Checking)
    @JvmField val accountState = _accountState
    /** The account state under the name the dialogs and the cloud hub read. */
    val accountStateFlow: kotlinx.coroutines.flow.StateFlow<AccountCheckState> get() = _accountState

    val _currentPath = MutableStateFlow("")
    @JvmField val currentPath = _currentPath

    val _filesState = MutableStateFlow(listOf<Metadata>())
    val filesState: StateFlow<List<Metadata>> = _filesState.asStateFlow()

    val _selectableItemsState = MutableStateFlow(listOf<DownloadItem>())
    val selectableItemsState: StateFlow<List<DownloadItem>> = _selectableItemsState.asStateFlow()

    override fun onCleared() {
        cancelJobs()
        loadFolderJob?.cancel()
        syncJob?.cancel()
        authJob?.cancel()
    }

    /**
     * Cancels the jobs held by this ViewModel.
     */
    fun cancelJobs() {
        activeContentFetchJob?.cancel()
        activeAccountCheckJob?.cancel()
        activeContentFetchJob = null
        activeAccountCheckJob = null
    }

    /**
     * Starts as a success with no payload, so the screen shows no pending operation.
     */
    val _operationState = MutableStateFlow<DecryptUiState>(SuccessState(null))
    val operationState = _operationState

    val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery

    val _currentFolder = MutableStateFlow(DropBoxUiState())
    val currentFolderState: StateFlow<DropBoxUiState> = _currentFolder.asStateFlow()

    val _selectedFiles = MutableStateFlow(listOf<DownloadItem>())
    val selectedFiles: StateFlow<List<DownloadItem>> = _selectedFiles.asStateFlow()

    /**
     * Plain mutable text with no flow, so the UI sees a change only when it reads this field
     * again.
     */
    var confirmationDialogText: String = ""

    val _isLoading = MutableStateFlow(false)
    @JvmField val isLoading = _isLoading

    val _isSelectionMode = MutableStateFlow(false)
    val isSelectionMode = _isSelectionMode

    val _isDownloading = MutableStateFlow(false)
    @JvmField val isDownloading = _isDownloading

    /**
     * Both observers run on viewModelScope, so they stop when the model is cleared; they receive
     * this model and watch its flows.
     */
    init {
        viewModelScope.launch(block = AuthStatusObserver(this, null))
        viewModelScope.launch(block = LoadingObserver(this, null))
    }

    /**
     * Clears the selection in three places at once (the item flags, the selected list and the mode
     * flag), so the three views of the selection stay in step.
     */
    fun deselectAll() {
        val updatedList = _selectableItemsState.value.map { it.copy(isSelected = false) }
        _selectableItemsState.value = updatedList
        _selectedFiles.value = emptyList()
        _isSelectionMode.value = false
    }

    /**
     * Runs on a new IO scope and is not stored, so neither cancelJobs nor onCleared can stop it.
     */
    fun syncFiles() {
        CoroutineScope(Dispatchers.IO).launch(block = StorageUsageTask(this, null))
    }

    /**
     * Does nothing unless the account is Connected. The root "/" is sent as "", so "/" and "" list
     * the same folder. Cancelling the previous job stops a slower, older listing from finishing
     * last and overwriting a newer one.
     */
    fun navigateToPath(path: String) {
        if (_accountState.value != AccountCheckState.Connected) return

        val newPath = if (path == "/") "" else path
        loadFolderJob?.cancel()
        loadFolderJob = CoroutineScope(Dispatchers.IO).launch(block = FileListRefreshTask(this, newPath, null))
    }

    /**
     * Runs the read on the session's own dispatcher. Any exception, including a failure to create
     * the session, is turned into null, so callers cannot tell an error from an empty result.
     */
    suspend fun fetchText(path: String): String? {
        return try {
            val session = appGraph.createSession()
            withContext(session.dispatcher) { GetStringCoroutine(session, path).invoke() } as String?
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Expected after the user comes back from the Dropbox auth screen. The connected flag set by
     * linkAccount is cleared before storing, so a second resume does not store the credential
     * again.
     */
    fun saveCredential() {
        val session = cloudAuthService.authComponents.sessionState.value as DropboxSession
        if (session.connected) {
            val credential = Auth.getDbxCredential()
            session.connected = false
            if (credential != null) {
                val credentialUtil = session.dropboxCredentialUtil
                // The credential is stored in serialized form under the key "credential" and
                // written with apply, which saves it asynchronously.
                Log.d("o", "Storing credential in Shared Preferences")
                val editor = credentialUtil.preferences.edit()
                editor.putString("credential", StoredCredential.serializer.serialize(credential))
                editor.apply()
            }
        }
        // Runs whether or not a credential was stored, so the account state is rechecked on every
        // call.
        activeAccountCheckJob = CoroutineScope(Dispatchers.IO).launch(block = AccountCheckJob(this, null))
    }

    /**
     * The "/" to "" mapping matches navigateToPath, so for the root the job gets "" as the parent
     * rather than "/".
     */
    fun createFolder(name: String) {
        val folderPath = _currentFolder.value.currentPath
        val parentPath = if (folderPath == "/") "" else folderPath

        CoroutineScope(Dispatchers.IO).launch(
            block = LoadDirectoryCoroutine(
                name,
                this,
                parentPath,
                null
            )
        )

    }

    /**
     * Fails with IllegalStateException when the auth redirect scheme is missing or belongs to
     * another package. It shows an alert instead of starting auth when more than one app answers
     * the scheme.
     */
    fun linkAccount(activity: FragmentActivity) {
        var scopeCount = 0
        // Skips the next resume ad, since leaving for the browser and coming back would otherwise
        // count as a resume.
        AdManager.getInstance().getResumeAdController().skipNextShow()
        // The auth status is set before the auth flow starts, so it does not yet mean a credential
        // exists.
        cloudAuthService.authStatus.value = AuthorizedState
        val session = cloudAuthService.authComponents.sessionState.value as DropboxSession
        val appConfig = session.dropboxAppConfig
        val requestConfig = ConfigHolder(appConfig.clientId, 6)
        val scopes = listOf(
            "account_info.read",
            "files.metadata.read",
            "files.metadata.write",
            "files.content.read",
            "files.content.write",
            "sharing.read",
            "sharing.write",
            "file_requests.read",
            "file_requests.write",
            "contacts.read",
            "contacts.write",
            "profile",
            "openid",
            "email"
        )
        Log.d("q", ("Starting OAuth2 PKCE authentication with scopes: " + scopes.joinToString()))
        // Throws NullPointerException if the app config has no app key.
        val appKey = appConfig.appKey!!
        val scheme = "db-$appKey"
        // Asks the system which activities answer db-<appKey>://1/connect, which is the redirect
        // the Dropbox auth screen returns through.
        val testIntent = Intent("android.intent.action.VIEW")
        testIntent.data = Uri.parse("$scheme://1/connect")
        val resolveInfos = activity.packageManager.queryIntentActivities(testIntent, 0)
        if (resolveInfos.size == 0) {
            throw IllegalStateException(
                "URI scheme in your app's " +
                        "manifest is not set up correctly. You should have a " +
                        AuthActivity::class.java.name + " with the " +
                        "scheme: $scheme"
            )
        }
        if (resolveInfos.size > 1) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Security alert")
            builder.setMessage(
                "Another app on your phone may " +
                        "be trying to pose as the app you are currently using. The malicious " +
                        "app can't access your account, but linking to Dropbox has been " +
                        "disabled as a precaution. Please contact support@dropbox.com."
            )
            builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            builder.show()
        } else {
            val resolveInfo = resolveInfos[0]
            // Exactly one handler was found, and it must belong to this app's package, or the
            // redirect would go to another app.
            if (resolveInfo?.activityInfo == null || activity.packageName != resolveInfo.activityInfo.packageName) {
                throw IllegalStateException(
                    "There must be a " +
                            AuthActivity::class.java.name + " within your app's package registered for your URI scheme " + "($scheme). " + "However, it appears that an activity in a different package is " + "registered for that scheme instead. If you have multiple apps that all " + "want to use the same access" + "token pair, designate one of them to do authentication and have " + "the other apps launch it and then retrieve the token pair from it."
                )
            }
            // Space-separated scope string for the auth request
            val scopeBuilder = StringBuilder()
            for (scope in scopes) {
                if (scopeCount > 0) {
                    scopeBuilder.append(" ")
                }
                scopeBuilder.append(scope)
                scopeCount++
            }
            val scopeString = scopeBuilder.toString()
            // The scopes are passed to the auth request as a list.
            Auth.startOAuth2PKCE(activity, appKey, requestConfig.dbxRequestConfig(), DbxHost.DEFAULT, scopes)
        }

        // Set after a dialog as well as after a started auth. saveCredential reads this flag.
        session.connected = true
    }

    // The flows as the Dropbox jobs (app.dropbox.actions) write them.
    val files = _filesState
    val selectableItems = _selectableItemsState
    val currentFolder = _currentFolder
    val currentFolderFlow: StateFlow<DropBoxUiState> get() = currentFolderState
    val selection = _selectedFiles

    /** "used / allocated" of the linked account. */
    val storageInfo = MutableStateFlow("")

    /** The folder whose listing is in progress (a second request for it is dropped). */
    var pendingPath: String? = null

    /** The running download of selected entries. */
    var syncJob: Job? = null

    /** The running upload of the files waiting for a backup. */
    var authJob: Job? = null

    // The fragment's view of this model (DropBoxFragment reads these names).
    sealed class State {
        object Nothing : State()
        object Account : State()
        class Search(val result: List<DownloadItem>?) : State()
        object None : State()
    }

    sealed interface FilesState {
        open class Success(val array: Array<DownloadItem>, val path: String) : FilesState
    }

    /**
     * Nothing is the browsing state and Search holds the current filter result; the search toggle,
     * onBack and onSearch switch between them.
     */
    val state = MutableStateFlow<State>(State.Nothing)
    /**
     * Each read of these getters builds a new mapped Flow, so a collector should read the property
     * once and keep the result.
     */
    val path get() = _currentFolder.map { it.currentPath }
    val capacity: StateFlow<String> get() = storageInfo
    val selections get() = _selectableItemsState.map { list -> list.filter { it.isSelected } }
    /**
     * With collectors attached, up to 4 messages or errors are buffered, so tryEmit succeeds while
     * collectors are slow. With no collector they are lost, since nothing is replayed.
     */
    val message = MutableSharedFlow<String>(extraBufferCapacity = 4)
    /**
     * Has no buffer, so emit suspends until every collector has taken the value.
     */
    val dropBoxPath = MutableSharedFlow<String?>()
    val errors = MutableSharedFlow<Pair<Throwable, (() -> Unit)?>>(extraBufferCapacity = 4)
    val isCreateFolderEnabled get() = state.map { it !is State.Search }

    /**
     * A file click only toggles its selection once something is already selected, and otherwise
     * does nothing. A folder click toggles selection in that case, and otherwise opens the folder.
     */
    fun onItemClick(item: DropBoxItem?) {
        if (item == null) return
        if (_selectableItemsState.value.any { it.isSelected } || item is DropBoxItem.File) {
            if (item is DropBoxItem.File && _selectableItemsState.value.none { it.isSelected }) return
            toggleSelection(item.item)
        } else openFolder(item.item.path)
    }

    fun toggleSelection(item: DownloadItem) {
        // Matches entries by id, so only the clicked entry's flag flips. Selection mode then
        // follows whether any entry is still selected.
        _selectableItemsState.value = _selectableItemsState.value.map { if (it.id == item.id) it.copy(isSelected = !it.isSelected) else it }
        _isSelectionMode.value = _selectableItemsState.value.any { it.isSelected }
    }

    fun openFolder(folder: String) {
        val current = _currentFolder.value
        // Pushes the folder being left onto pathStack, for example "" then "/a" gives a stack of
        // ["", "/a"] while "/a/b" is open.
        _currentFolder.value = current.copy(currentPath = folder, pathStack = current.pathStack + current.currentPath)
        navigateToPath(folder)
    }

    /** Up one folder; at the root nothing is left to go back to. */
    fun onBack() {
        val current = _currentFolder.value
        // While searching, Back only leaves the search and keeps the folder.
        if (state.value is State.Search) { state.value = State.Nothing; return }
        // At the root the stack is empty, so nothing happens.
        val parent = current.pathStack.lastOrNull() ?: return
        _currentFolder.value = current.copy(currentPath = parent, pathStack = current.pathStack.dropLast(1))
        navigateToPath(parent)
    }

    /**
     * Toggles search mode, and each new search starts with a null result.
     */
    fun search() { state.value = if (state.value is State.Search) State.Nothing else State.Search(null) }

    /** Whether the search field has the focus (the search itself opens from the menu). */
    val searchFocused = MutableStateFlow(false)
    fun setOnEditTextFocusChanged(hasFocus: Boolean) { searchFocused.value = hasFocus }

    fun onSearch(text: String) {
        if (state.value !is State.Search) return
        _searchQuery.value = text
        // Matching ignores case and only covers the entries already listed. Blank text gives a
        // null result rather than every entry.
        state.value = State.Search(if (text.isBlank()) null else _selectableItemsState.value.filter { it.name.contains(text, true) })
    }

    fun removeSelection() = deselectAll()

    /** Creates name in path (createFolder(name) runs the folder search job), then lists path again. */
    fun createFolder(path: String, name: String) {
        // The root maps to "", so path "/" with name "A" creates "/A", and path "/docs" creates
        // "/docs/A". The parent is listed again only after the job returns.
        val parent = if (path == "/") "" else path
        CoroutineScope(Dispatchers.IO).launch {
            app.dropbox.actions.CreateFolderJob(this@DropBoxViewModel, "$parent/$name").run()
            navigateToPath(parent)
        }
    }

    /**
     * Recomputed on each read from the current flags.
     */
    private val chosen get() = _selectableItemsState.value.filter { it.isSelected }

    fun saveSelections() {
        val items = chosen
        if (items.isEmpty()) return
        // Kept in syncJob so onCleared can cancel a running download.
        syncJob = CoroutineScope(Dispatchers.IO).launch { DropBoxDownloadTask(this@DropBoxViewModel, items).execute(this) }
    }

    /** The share links of the selected entries as one text. */
    fun shareSelections() {
        val items = chosen
        if (items.isEmpty()) return
        // Shares the entries' paths, one per line, through the system chooser.
        // FLAG_ACTIVITY_NEW_TASK is needed because the model starts the activity from a Context
        // that may not be an Activity.
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, items.joinToString("\n") { it.path }), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun deleteSelections() {
        // Has no guard for an empty selection, so an empty list still lists the folder again.
        val items = chosen
        CoroutineScope(Dispatchers.IO).launch {
            // Deletes one entry at a time and lists the folder only after the last one. The folder
            // path is read when the deletes end, not when they start.
            for (item in items) DeleteItemJob(this@DropBoxViewModel, item.path).run()
            navigateToPath(_currentFolder.value.currentPath)
        }
    }

    /** Uploads the files waiting for a backup into the open folder. */
    fun restoreSelections(files: List<String>?) {
        // Null or empty input does nothing and does not replace authJob.
        if (files.isNullOrEmpty()) return
        // The list shows the folder's listing, so it is listed again once the files are up.
        authJob = CoroutineScope(Dispatchers.IO).launch {
            // The folder is listed again only after run returns, and onCleared cancels a running
            // upload through authJob.
            UploadFilesCoroutine(this@DropBoxViewModel, files).run(this)
            navigateToPath(_currentFolder.value.currentPath)
        }
    }
}
