package com.quaravex.file_recovery_manager.features.melbenex.file_recovering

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

@HiltViewModel
class FileRecoveringViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val savedFileDao: RecoveryRepository,
    private val fileRepository: FileScanner
) : SubscriptionViewModel() {
    /**
     * All three flows start as null, meaning no result, progress or error yet.
     */
    private val mutableResult = MutableStateFlow<FileRecoveringState?>(null)
    val result = mutableResult.asStateFlow()
    private val mutableProgress = MutableStateFlow<Pair<Int, Int>?>(null)
    val progress = mutableProgress.asStateFlow()
    private val mutableError = MutableStateFlow<Throwable?>(null)
    val error = mutableError.asStateFlow()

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
                    context,
                    this@FileRecoveringViewModel,
                    file,
                    destinationPath
                )
            )
        }
    }
}
