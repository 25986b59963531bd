package com.quaravex.file_recovery_manager.features.yourfiles.your_detail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import app.core.di.DatabaseTask
import app.detail.FileDeleteTask
import app.files.dao.RecoveryRepository
import app.filedetail.DeleteSuccess
import app.filedetail.ErrorState
import app.filedetail.ViewState
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The detail of one saved (recovered) file. Deleting removes the file from disk and its row from
 * saved_files, then reports [DeleteSuccess]; a failure reports an [ErrorState].
 */
class YourFileDetailViewModel(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    val savedFileDao: RecoveryRepository,
) : ViewModel() {
    /** The file this screen shows (navigation argument "filePath"). */
    val filePath: String? = savedStateHandle.get<String>("filePath")

    private val mutableState = MutableStateFlow<ViewState?>(null)
    val state: StateFlow<ViewState?> = mutableState

    fun deleteFile(path: String) {
        viewModelScope.launch {
            try {
                val deleted = withContext(Dispatchers.IO) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { FileDeleteTask(File(path), null).invoke(this, it) } as Boolean
                }
                // The row goes even when the file was already gone from disk.
                CoroutinesRoom.execute(savedFileDao.db, true, DatabaseTask(10, savedFileDao, path))
                mutableState.value = if (deleted || !File(path).exists()) DeleteSuccess else ErrorState(context.getString(R.string.delelte_fail))
            } catch (e: Exception) {
                mutableState.value = ErrorState("${context.getString(R.string.delelte_fail)}: ${e.message}")
            }
        }
    }
}
