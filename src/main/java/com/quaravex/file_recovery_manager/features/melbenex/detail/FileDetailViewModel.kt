/*
 * Holds a nullable state flow for the detail screen. The flow starts at null and is reset to null
 * when a recovery started from this screen finishes.
 */
package com.quaravex.file_recovery_manager.features.melbenex.detail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.ui.base.SubscriptionViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.drive.FileScanner
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

@HiltViewModel
class FileDetailViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    savedStateHandle: SavedStateHandle,
    val fileRepository: FileScanner
) :
    SubscriptionViewModel() {

    val mutableState = MutableStateFlow<Any?>(null)
    /**
     * This is the same flow object as mutableState, so a write through either name is seen by
     * every collector of both.
     */
    val state: MutableStateFlow<Any?> = mutableState

    init {
        savedStateHandle.get<String>("fileType")
    }


    /** A recovery started from this screen has finished: any shown state is cleared. */
    fun onRecoverySuccess() {
        mutableState.value = null
    }
}
