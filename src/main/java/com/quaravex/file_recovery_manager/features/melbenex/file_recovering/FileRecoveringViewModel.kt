package com.quaravex.file_recovery_manager.features.melbenex.file_recovering

import file.state.DeleteResult as FileRecoveringState
import android.content.Context
import app.ui.base.SubscriptionViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.files.dao.RecoveryRepository
import app.drive.FileScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject
import melbenex.scan.SingleFileScanTask
import app.files.dao.deleteFile
import app.files.dao.getFileByPath
import app.recovery.state.ScanIdle
import com.quaravex.file_recovery_manager.data.repository.FileType
import file.list.FileChild
import file.state.DeleteFailed
import file.state.DeleteSuccess
import file.state.ScanState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import melbenex.scan.TimedScanTask

@HiltViewModel
class FileRecoveringViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val savedFileDao: RecoveryRepository,
    private val fileRepository: FileScanner
) : SubscriptionViewModel() {
    /**
     * All three flows start as null, meaning no result, progress or error yet.
     */
    val mutableResult = MutableStateFlow<FileRecoveringState?>(null)
    val result = mutableResult.asStateFlow()
    val mutableProgress = MutableStateFlow<ScanState?>(null)
    val progress = mutableProgress.asStateFlow()
    val mutableError = MutableStateFlow<Any?>(null)
    val error = mutableError.asStateFlow()
    /** The recovery's progress; the list screen clears it once a recovery is shown. */
    @JvmField val recoveryResult = mutableProgress

    override fun onCleared() {
        mutableError.value = null
    }

    /**
     * Each call launches in a new IO scope rather than viewModelScope. The work is not cancelled
     * when this view model is cleared, and repeated calls start separate tasks.
     */
    fun startRecovery(file: File, destinationPath: String) {
        CoroutineScope(Dispatchers.IO).launch {
            savedFileDao.saveAllRecoveredFile(
                SingleFileScanTask(
                    this@FileRecoveringViewModel,
                    file,
                    destinationPath
                )
            )
        }
    }

    /** The saved-files DAO, under the name the recovery tasks use. */
    val fileDao: RecoveryRepository get() = savedFileDao

    /** Each finished delete (the list screen reloads on it). */
    val deleteResult get() = result.filterNotNull()

    /** Each finished recovery (progress back to idle). */
    val recoveryEvents get() = progress.filter { it is ScanIdle }

    /**
     * Recovers the selected entries (FileChild with isSelected) of [files]: copies them to the
     * recovery folder of [type] (or each file's own type) and records them in saved_files.
     */
    suspend fun recoverFiles(type: FileType?, files: StateFlow<List<Any>>) = TimedScanTask(this, MutableStateFlow(files.value), type).run()

    /** Recovers the scanned files with these paths. */
    fun startRecovering(ids: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            val selected: List<Any> = ids.mapNotNull { fileRepository.fileDao.getFileByPath(it) }.map { FileChild(it, true) }
            recoverFiles(null, MutableStateFlow(selected))
        }
    }

    /** Deletes the scanned files with these paths: the files on storage, then their rows. */
    fun startDeleting(ids: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            mutableResult.value = try {
                var failed: String? = null
                for (path in ids) {
                    val target = File(path)
                    if (!target.delete() && target.exists()) { failed = path; continue }
                    fileRepository.fileDao.deleteFile(path)
                }
                if (failed != null) throw java.io.IOException("Could not delete $failed")
                DeleteSuccess()
            } catch (e: Exception) {
                DeleteFailed(e)
            }
        }
    }

    /** Names of the files chosen for a cloud backup (the backup screens read them). */
    val selectedFileNames: androidx.lifecycle.MutableLiveData<List<Any?>> = object : androidx.lifecycle.MutableLiveData<List<Any?>>() {
        // The backup screens read the chosen files from one place (mutableError / files), so a
        // choice made here is handed on there too.
        override fun setValue(value: List<Any?>?) {
            super.setValue(value)
            mutableError.value = value
        }
    }

    /** The files chosen for a cloud backup, under the name the Dropbox screen reads. */
    val files get() = error

    /** A save of cloud files as the Dropbox screen shows it (nothing here reports one yet). */
    sealed class State {
        class Success(val path: String, val show: Boolean) : State()
        class Error(val throwable: Throwable) : State()
        object Nothing : State()
        object Loading : State()
    }
    val state = MutableStateFlow<State>(State.Nothing)
}
