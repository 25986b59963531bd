/*
 * Counts items and folders for every FileType except ALL as soon as the view model is created, and
 * publishes them as one map in LiveData. The work runs in viewModelScope, so it is cancelled with
 * the view model. The types are queried one after another, so observers see nothing until every
 * type has been counted.
 */
package com.quaravex.file_recovery_manager.features.scan_preview.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaravex.file_recovery_manager.data.repository.FileType
import app.ui.base.SubscriptionViewModel
import kotlinx.coroutines.launch
import app.drive.FileScanner
import state.LoadingState

/**
 * Aggregates counts for all file types shown in the "All" scan preview.
 */
class ScanPreviewAllViewModel(private val fileRepository: FileScanner) : SubscriptionViewModel() {

    val resultCounts = MutableLiveData<Map<FileType, LoadingState>>()

    init {
        viewModelScope.launch {
            loadCounts()
        }
    }

    suspend fun loadCounts() {
        val map = mutableMapOf<FileType, LoadingState>()
        // ALL is skipped, so the map has one entry per remaining entry of the enum.
        val fileTypes = FileType.entries.filterNot { it == FileType.ALL }
        fileTypes.forEach { fileType ->
            val itemsCount = fileRepository.countFiles(fileType)
            val foldersCount = fileRepository.countFolders(fileType)
            // LoadingState takes the item count first and the folder count second.
            map[fileType] = LoadingState(itemsCount, foldersCount)
        }
        // The map is posted once, after the loop, so observers get a complete map rather than
        // partial results; postValue works from any thread.
        resultCounts.postValue(map)
    }
}
