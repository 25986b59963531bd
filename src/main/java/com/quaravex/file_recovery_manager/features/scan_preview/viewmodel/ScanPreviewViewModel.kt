/*
 * Backs a paged preview of scanned files of one FileType, taken from the saved-state key
 * "fileType". pageIndex drives latestPages: each new index loads that page from the FileScanner,
 * and the result is shared in viewModelScope. itemCount and totalCount hold the file and folder
 * counts, which refresh fills at creation and again whenever it is called.
 */
package com.quaravex.file_recovery_manager.features.scan_preview.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quaravex.file_recovery_manager.data.repository.FileType
import app.ui.base.SubscriptionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.drive.FileScanner
import util.FlowSharing

class ScanPreviewViewModel(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    val fileRepository: FileScanner

) : SubscriptionViewModel() {

    val pageIndex = MutableStateFlow(0)
    /**
     * This may be null if the key is missing, and every scanner call receives it unchanged.
     */
    val fileType: FileType? = savedStateHandle.get("fileType")
    /**
     * The -1 is the value before the first count lands, so the UI can tell a pending count from an
     * empty result.
     */
    val itemCount = MutableStateFlow(-1)
    val itemCountState = itemCount.asStateFlow()

    val totalCount = MutableStateFlow(0)

    /**
     * Only the latest page request survives: a new pageIndex value cancels the previous loadPage
     * call before it can emit.
     */
    val latestPages = FlowSharing.share(
        pageIndex.transformLatest { page ->
            emit(fileRepository.loadPage(fileType, page))
        },
        viewModelScope
    )

    init {
        viewModelScope.launch {
            refresh()
        }
    }

    /**
     * The two counts are assigned in sequence, so itemCount updates before the folder count has
     * been fetched.
     */
    suspend fun refresh() {
        itemCount.value =
            fileRepository.countFiles(fileType)
        totalCount.value = fileRepository.countFolders(fileType)

    }
}
