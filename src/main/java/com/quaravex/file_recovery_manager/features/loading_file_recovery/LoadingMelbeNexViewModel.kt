/*
 * Holds the loading screen's state as a StateFlow that starts at Init. On creation it checks
 * storage access. Without access it publishes PermissionRequired; with access, hasFileType runs.
 * hasFileType may start a background storage scan and then hands this view model to
 * ScanStatsLoader. The writable mutableUiState is the same flow as uiState, so whatever is given
 * this view model can publish states that the fragment collects.
 */
package com.quaravex.file_recovery_manager.features.loading_file_recovery

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.drive.FileScanner
import app.scan.ui.LoadingUiState
import app.scan.ui.ScanStatsLoader
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

@HiltViewModel
class LoadingMelbeNexViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    savedStateHandle: SavedStateHandle,
    val fileRepository: FileScanner
) : ViewModel() {

    private val _uiState = MutableStateFlow<LoadingUiState>(LoadingUiState.Init)
    val uiState: StateFlow<LoadingUiState> = _uiState.asStateFlow()
    val mutableUiState: MutableStateFlow<LoadingUiState> get() = _uiState

    /**
     * Read once at construction; it is null when the arguments hold no "fileType" entry.
     */
    val fileType = savedStateHandle.get<FileType>("fileType")


    init {
        // ✅ Vẫn load stats nếu có permission
        viewModelScope.launch {
            // Runs in viewModelScope, so the check and the stats load are cancelled when the view
            // model is cleared.
            if (hasPermission()) {
                hasFileType()
            }else{
                _uiState.value = LoadingUiState.PermissionRequired
            }
        }
    }

    /**
     * AUDIO, a null fileType and any unlisted type all fall into the else branch and give the
     * audios label.
     */
    fun getFileTypeLabel(): String {
        return when (fileType) {
            FileType.ALL -> context.getString(R.string.all_files)
            FileType.IMAGE -> context.getString(R.string.photos)
            FileType.VIDEO -> context.getString(R.string.videos)
            FileType.DOCUMENT -> context.getString(R.string.documents)
            else -> context.getString(R.string.audios)
        }
    }

    /** All-files access (API 30+), else the storage write permission. */
    fun hasPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        else ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * Follows the scan of this screen's file type: found count, a sample path, then Finished. When
     * nothing has scanned the storage in this process yet (access granted after the app started),
     * the scan starts here.
     */
    suspend fun hasFileType() {
        // An empty replay cache means progressFlow has kept no emission yet, which is taken to
        // mean no scan has run in this process.
        if (fileRepository.progressFlow.replayCache.isEmpty()) {
            // Not awaited: the scan runs on the IO dispatcher while load() below starts at once
            // and follows its progress.
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { fileRepository.scanStorage() }
        }
        ScanStatsLoader(this).load()
    }
}
