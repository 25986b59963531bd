/*
 * Serves one file type's scan preview, paged and counted through a FileScanner. The type is read
 * from the saved-state argument "fileType". Writing a page number to pageIndex makes latestPages
 * load that page, and the flow is shared over viewModelScope. refresh runs once at creation to
 * fill itemCount and totalCount, and it can be called again to re-query both counts.
 */
package com.quaravex.file_recovery_manager.features.scan_preview.viewmodel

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

class ScanPreviewDocumentViewModel(
    val fileRepository: FileScanner,
    savedStateHandle: SavedStateHandle
) : SubscriptionViewModel() {

    val pageIndex = MutableStateFlow(0)
    /**
     * This is null when the argument is absent, and it is passed to the scanner as it is.
     */
    val fileType: FileType? = savedStateHandle.get("fileType")
    /**
     * This stays -1 until refresh assigns a count, so observers can tell that no count has arrived
     * yet, as distinct from zero.
     */
    val itemCount = MutableStateFlow(-1)
    val itemCountState = itemCount.asStateFlow()
    val totalCount = MutableStateFlow(0)

    /**
     * transformLatest cancels a page load that is still running when pageIndex changes, so only
     * the newest page is emitted. For example, moving from 0 to 1 to 2 quickly emits only page 2.
     */
    val latestPages = FlowSharing.share(
        pageIndex.transformLatest { page ->
            emit(fileRepository.loadPage(fileType, page))
        },
        viewModelScope,
    )

    init {
        viewModelScope.launch {
            refresh()
        }
    }

    suspend fun refresh() {
        itemCount.value =
            fileRepository.countFiles(fileType)
        // The folder count goes to totalCount, and the file count above goes to itemCount.
        totalCount.value = fileRepository.countFolders(fileType)
    }
}
