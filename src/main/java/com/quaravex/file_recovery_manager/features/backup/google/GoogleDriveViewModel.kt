/*
 * Keeps the Drive screen's state (connection state, file list, selection, errors, folder name,
 * loading and sign-in flags, storage result) in private MutableStateFlows, each exposed read-only
 * and also as a @JvmField so outside job classes can write it. Sign-in, token refresh, listing,
 * folder opening and folder creation run as coroutine blocks launched in viewModelScope that
 * receive this view model and write those flows. Selection, MIME lookup, name lookup and starting
 * share or view intents happen here directly. Creation starts the init and account jobs at once,
 * and onCleared cancels the tracked jobs.
 */
package com.quaravex.file_recovery_manager.features.backup.google

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.ads.AdBinding
import app.auth.AuthViewModel
import app.drive.model.DriveFileItem
import app.drive.DriveRepository
import app.drive2.ErrorState
import app.drive2.GoogleDriveConnected
import app.drive2.IdleState2
import app.drive2.InitJob
import app.drive2.LoadAccountJob
import app.drive2.LoadFilesTask
import app.drive2.RefreshFilesCoroutine
import app.drive2.RefreshJob
import app.drive2.UnknownAuthStatus as RefreshState
import app.drive2.RefreshTokenCoroutine
import app.drive2.RequestSignInCoroutine
import app.drive2.UiState
import app.ui.base.SubscriptionViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The constructor values are public vals, so any code holding this view model can reach the
 * repository, auth view model and application context; adsBackupRecovery is only used to build
 * subscriptionState.
 */
@HiltViewModel
class GoogleDriveViewModel @Inject constructor(
    val repository: DriveRepository,
    val cloudAuthService: AuthViewModel,
    @ApplicationContext val context: Context,
    adsBackupRecovery: AdBinding
) : SubscriptionViewModel() {

    // Cancellation support
    var loadJob: Job? = null
    private var syncJob: Job? = null

    // Subscription state (handled by SubscriptionViewModel)
    val subscriptionState = stateInWhileSubscribed(
        flow = adsBackupRecovery.backupRecoveryFeature,
        initialValue = true
    )

    // UI state
    private val _uiState = MutableStateFlow<UiState>(IdleState2)
    /**
     * Starts as IdleState2; clearSelection acts only once this holds a GoogleDriveConnected value.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _files = MutableStateFlow<List<DriveFileItem>>(emptyList())
    val files: StateFlow<List<DriveFileItem>> = _files.asStateFlow()

    /**
     * Typed Any? so writers may post non-string values; this class itself only writes exception
     * messages, which can be null.
     */
    private val _errorMessage = MutableStateFlow<Any?>(null)
    val errorMessage: StateFlow<Any?> = _errorMessage.asStateFlow()

    private val _folderName = MutableStateFlow("")
    val folderName: StateFlow<String> = _folderName.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isSignedIn = MutableStateFlow(false)
    val isSignedIn: StateFlow<Boolean> = _isSignedIn.asStateFlow()

    // Storage info
    private val _storageState = MutableStateFlow(RefreshState(null))
    /**
     * Starts as RefreshState(null); backupState below returns this same flow.
     */
    val storageState: StateFlow<RefreshState> = _storageState.asStateFlow()

    // Selection state
    private val _selection = MutableStateFlow<List<DriveFileItem>>(emptyList())
    /**
     * Holds copies of the chosen items with selected = true, kept in step with the selected flag
     * inside files by toggleFileSelection and clearSelection.
     */
    val selection: StateFlow<List<DriveFileItem>> = _selection.asStateFlow()

    private val _selectAll = MutableStateFlow(false)
    /**
     * Within this class only clearSelection writes it, setting it to false; other writers go
     * through mutableSelectAll.
     */
    val selectAll: StateFlow<Boolean> = _selectAll.asStateFlow()

    // The flows as the Drive jobs (app.drive2) and the Java collectors write them; init's jobs do at once.
    @JvmField val mutableUiState = _uiState
    /**
     * Each field is the same object as its private backing flow, not a copy, so a write through it
     * reaches collectors of the matching read-only flow.
     */
    @JvmField val mutableFiles = _files
    @JvmField val mutableErrorMessage = _errorMessage
    @JvmField val mutableFolderName = _folderName
    @JvmField val mutableIsLoading = _isLoading
    @JvmField val mutableIsSignedIn = _isSignedIn
    @JvmField val mutableStorageState = _storageState
    @JvmField val mutableSelection = _selection
    @JvmField val mutableSelectAll = _selectAll

    // Initialize on creation
    init {
        // Two separate coroutines; launch does not wait, so this code does not fix which of the
        // two finishes first.
        viewModelScope.launch(block = InitJob(this, null))
        viewModelScope.launch(block = LoadAccountJob(this, null))
    }

    /**
     * Clear selection
     */
    fun clearSelection() {
        try {
            // Outside the connected state nothing changes; any exception from the update becomes
            // an ErrorState carrying its message.
            if (_uiState.value is GoogleDriveConnected) {
                _files.value = _files.value.map { it.copy(selected = false) }
                _selection.value = emptyList()
                _selectAll.value = false
            }
        } catch (e: Exception) {
            _uiState.value = ErrorState(context.getString(R.string.failed_to_clear_selection, e.message))
        }
    }

    /** Utility: find file name by id */
    private fun findNameById(folderId: String): String {
        // Returns the first file with a matching id; an id not in the current list, such as a
        // parent folder, falls back to the Home label.
        return _files.value.find { it.id == folderId }?.name ?: context.getString(R.string.home)
    }

    /**
     * Check if error is authentication related
     */
    fun isAuthError(e: Throwable): Boolean {
        // A null message becomes "", leaving only the class-name test. Example: an IOException
        // with message "Token Expired" lowercases to "token expired", matches "token", and returns
        // true.
        val errorMsg = e.message?.lowercase() ?: ""
        return e.javaClass.simpleName.contains("Auth")
                || errorMsg.contains("token")
                || errorMsg.contains("credential")
                || errorMsg.contains("auth")
                || errorMsg.contains("permission")
                || errorMsg.contains("unauthorized")
                || errorMsg.contains("unauthenticated")
                || errorMsg.contains("expired")
    }

    fun reloadAccount() {
        viewModelScope.launch(block = RefreshTokenCoroutine(this, null))
    }

    fun refreshFiles() {
        viewModelScope.launch(block = RefreshJob(this, null))
    }

    /** The session check the backup dialog runs when it opens (RefreshJob). */
    fun refresh() = refreshFiles()

    fun signIn(activity: FragmentActivity?) {
        // The activity is passed through as given, including null.
        viewModelScope.launch(block = RequestSignInCoroutine(this, activity, null))
    }

    /**
     * Cancel all ongoing operations
     */
    fun cancelJobs() {
        // Cancelling before nulling stops the running work; the ?. calls make repeat calls
        // harmless when nothing is tracked.
        loadJob?.cancel()
        syncJob?.cancel()
        loadJob = null
        syncJob = null
    }

    fun loadFolders() {
        viewModelScope.launch(block = LoadFilesTask(this, null))
    }


    /**
     * Open a folder
     */
    fun openFolder(folderId: String?) {
        viewModelScope.launch(block = RefreshFilesCoroutine(this, folderId, null))
    }

    fun getMimeType(fileName: String): String {
        // With no dot the default "" falls to octet-stream. Examples: "Photo.JPG" gives "jpg" →
        // image/jpeg; "backup.tar.gz" gives "gz" → application/octet-stream.
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return when (extension) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "bmp" -> "image/bmp"
            "mp4" -> "video/mp4"
            "mkv" -> "video/x-matroska"
            "webm" -> "video/webm"
            "3gp" -> "video/3gpp"
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "m4a" -> "audio/mp4"
            "ogg" -> "audio/ogg"
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "txt" -> "text/plain"
            "csv" -> "text/csv"
            "zip" -> "application/zip"
            "rar" -> "application/x-rar-compressed"
            "json" -> "application/json"
            "html", "htm" -> "text/html"
            else -> "application/octet-stream"
        }
    }

    /**
     * Get name or default to "Home"
     */

    fun getNameOrDefault(folderId: String): String {
        // Both the normal path and the exception path yield a string, so callers never get an
        // exception from this.
        return try {
            findNameById(folderId)
        } catch (e: Exception) {
            context.getString(R.string.home)
        }
    }

    /**
     * Cancel running jobs when the view model is cleared
     */
    override fun onCleared() {
        // Drops both tracked job references so a cleared view model holds no running work through
        // them.
        cancelJobs()
    }

    /** Message shown when the storage quota cannot be read. */
    @JvmField val mutableStorageError = MutableStateFlow<String?>(null)

    /** The running upload of selected local files. */
    var uploadJob: Job? = null

    /** Lists folderId (null: the open folder) again. */
    fun loadFiles(folderId: String?) {
        // A null folderId means the open folder: connected with folderId "f1" lists "f1"; in any
        // other state, or with no folder id, it lists "root".
        val open = (_uiState.value as? GoogleDriveConnected)?.folderId ?: "root"
        viewModelScope.launch { app.drive2.LoadFilesCoroutine(this@GoogleDriveViewModel, folderId ?: open).run() }
    }

    // The screen's selection mode, search field and pending-upload ("recovering") mode.
    private val _isSelectionMode = MutableStateFlow(false)
    val isSelectionMode: StateFlow<Boolean> = _isSelectionMode.asStateFlow()
    private val _isDisplaySearch = MutableStateFlow(false)
    val isDisplaySearch: StateFlow<Boolean> = _isDisplaySearch.asStateFlow()

    /** Same flow as the storage (operation) state: the result of the last file operation. */
    val backupState: StateFlow<RefreshState> get() = storageState
    val selectedFiles: StateFlow<List<DriveFileItem>> get() = selection

    /**
     * The selectedFiles property already compiles to a JVM getter named getSelectedFiles, so this
     * function needs another JVM name to avoid the clash.
     */
    @JvmName("selectedFileList")
    fun getSelectedFiles(): List<DriveFileItem> = selection.value

    fun setSelectionMode(enabled: Boolean) { _isSelectionMode.value = enabled }

    /** Leaving selection mode drops the selection. */
    fun toggleSelectionMode() {
        _isSelectionMode.value = !_isSelectionMode.value
        // Leaving selection mode clears the selection, but clearSelection only does so while
        // connected.
        if (!_isSelectionMode.value) clearSelection()
    }

    /** Selects item, or unselects it when it is selected. */
    fun toggleFileSelection(item: DriveFileItem) {
        // Matches by id, not object equality, so a copy with a different selected flag still
        // counts. Example: tapping item "a" once marks it in files and appends a copy; tapping
        // again unmarks it and removes every entry with id "a".
        val select = _selection.value.none { it.id == item.id }
        _files.value = _files.value.map { if (it.id == item.id) it.copy(selected = select) else it }
        _selection.value = if (select) _selection.value + item.copy(selected = true) else _selection.value.filter { it.id != item.id }
    }

    fun setIsDisplaySearch(display: Boolean) { _isDisplaySearch.value = display }

    /** Lists the open folder again without a name filter. */
    fun clearSearch() = loadFiles(null)

    /** The pending-upload mode is the isLoading flag (set when files wait to be pasted). */
    fun setRecoveringMode(enabled: Boolean) { _isLoading.value = enabled }

    fun openFolder(item: DriveFileItem) = openFolder(item.id)

    fun createFolder(name: String) {
        viewModelScope.launch(block = app.drive2.CreateFolderTask(this, name, null))
    }

    /** Opens a file's Drive page (its web view link) in a viewer. */
    fun onPreviewDriveClicked(item: DriveFileItem) {
        // Items without a web view link are ignored silently.
        val link = item.webViewLink ?: return
        startOutside(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)))
    }

    /** Shares a file's Drive link as text. */
    fun shareFile(item: DriveFileItem) {
        val text = item.shareText ?: return
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_SUBJECT, item.name).putExtra(android.content.Intent.EXTRA_TEXT, text)
        // Wrapping in a chooser shows the app picker under the share title every time.
        startOutside(android.content.Intent.createChooser(send, context.getString(R.string.share)))
    }

    private fun startOutside(intent: android.content.Intent) {
        try {
            // The context is the application context, not an activity, so starting an activity
            // from it requires FLAG_ACTIVITY_NEW_TASK. When no app can handle the intent, the
            // exception message goes to errorMessage.
            context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: android.content.ActivityNotFoundException) {
            _errorMessage.value = e.message
        }
    }
}
