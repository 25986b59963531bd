/*
 * Holds one folder's file list and its selection for MelbeNexFragment, reading the file type and
 * folder path from the saved state. Loading starts on IO as soon as the view model is built, and
 * setSortOrder and getFiles repeat it. The list helpers reach the flows through the fields
 * declared here. Selection is kept as a set of paths, and updateSelectionState turns it into the
 * count, selection mode and select-all flows the fragment observes.
 */
package com.quaravex.file_recovery_manager.features.melbenex

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base.SubscriptionViewModel
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.storage.entity.FileEntity
import file.list.FileChild
import file.list.ListEntry
import app.melbenex.ui.FileSortOrder
import app.drive.FileScanner
import app.melbenex.ui.loadFileList
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MelbeNexViewModel(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val fileRepository: FileScanner
) : SubscriptionViewModel() {

    /**
     * items, mutableItems and itemsState are one flow object, so a write through any of them
     * reaches every collector of items.
     */
    private val _items = MutableStateFlow<List<ListEntry>>(emptyList())
    @JvmField
    val items = _items

    private val mutableItems = _items

    /**
     * Read once at construction; each is null when its key is absent.
     */
    val fileType = savedStateHandle.get<FileType>("fileType")
    val folderPath = savedStateHandle.get<String>("folderPath")


    private val _allSelected = MutableStateFlow(false)
    val allSelected = _allSelected.asStateFlow()

    private val _selectionMode = MutableStateFlow(false)
    val selectionMode: StateFlow<Boolean> = _selectionMode.asStateFlow()

    private val _selectedCount = MutableStateFlow(0)
    val selectedCount = _selectedCount

    /**
     * Keeps insertion order, and a path added twice counts once, so selectedCount equals the
     * number of distinct selected paths.
     */
    @JvmField
    val selectedIds = LinkedHashSet<String>()
    // Same flows under the names the list's helpers use (fields, set before init starts loading).
    @JvmField val itemsState = _items
    @JvmField val selectedCountState = _selectedCount
    @JvmField val allSelectedState = _allSelected

    /**
     * Changes only through setSortOrder, which also reloads the list.
     */
    var sortOrder: FileSortOrder = FileSortOrder.DATE_DESC
        private set

    init {
        // Starts loading during construction. Kotlin runs property initialisers and init blocks in
        // declaration order, so the fields above are already set when the load begins.
        viewModelScope.launch(Dispatchers.IO) {
            loadFiles()
        }
    }

    fun getDateGroupLabel(file: FileEntity): String {
        val today = LocalDate.now()
        val now = System.currentTimeMillis()
        val modified =
            Instant.ofEpochMilli(file.dateModified).atZone(ZoneId.systemDefault()).toLocalDate()

        // Checks run in order and the first match wins. For example, 3 days ago gives this_week,
        // 10 days gives last_week, 20 days gives last_month, 100 days gives month and year, and
        // 400 days gives older. A date after today also gives this_week.
        return when {
            modified.isEqual(today) -> context.getString(R.string.today)
            modified.isEqual(today.minusDays(1)) -> context.getString(R.string.yesterday)
            modified.isAfter(today.minusDays(7)) -> context.getString(R.string.this_week)
            modified.isAfter(today.minusDays(14)) -> context.getString(R.string.last_week)
            modified.isAfter(today.minusMonths(1)) -> context.getString(R.string.last_month)
            // Only this step measures in milliseconds back from now rather than in calendar days.
            // The L keeps the product, 31,536,000,000, from overflowing Int.
            file.dateModified > now - 365L * 24 * 60 * 60 * 1000 -> {
                // Within the last year → group by month
                val sdf = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                sdf.format(Date(file.dateModified))
            }

            else -> context.getString(R.string.older)
        }
    }

    suspend fun loadFiles() {
        // Switches to IO itself, so callers may run it from any dispatcher.
        withContext(Dispatchers.IO) {
            loadFileList()
        }
    }

    fun setSortOrder(order: FileSortOrder) {
        sortOrder = order
        // Emptying first makes the screen drop the old order at once, before the reload finishes.
        _items.value = emptyList()
        viewModelScope.launch(Dispatchers.IO) {
            loadFiles()
        }
    }

    fun updateSelectAllState() {
        // Header entries are ignored. With no file entries at all, all returns true, so
        // allSelected becomes true.
        val realFileItems = mutableItems.value.filterIsInstance<FileChild>()

        if (realFileItems.all { it.isSelected }) {
            _allSelected.value = true
        } else {
            _allSelected.value = false
        }
    }

    /**
     * Hands out the mutable flow itself, for the list helpers.
     */
    val selectionModeState get() = _selectionMode
    val repository get() = fileRepository

    /** The selected files, by path. */
    val selectedPaths get() = selectedIds

    /** The date group a file is listed under. */
    fun getGroupTitle(file: FileEntity) = getDateGroupLabel(file)

    /** Selection count, select-all and selection mode, after the list's selection changed. */
    fun updateSelectionState() {
        // For example, two selected paths give a count of 2 and selection mode on; an empty set
        // gives 0 and off.
        _selectedCount.value = selectedIds.size
        _selectionMode.value = selectedIds.isNotEmpty()
        updateSelectAllState()
    }

    /** Whether a recovery of this list's files is running. */
    val recovering = MutableStateFlow(false)
    /**
     * Sets the recovering flag directly; nothing in this view model turns it off by itself.
     */
    fun setStateRecovering(value: Boolean) { recovering.value = value }

    /** Reads the scanned files again (after a recovery or delete changed the storage). */
    suspend fun updateFileSystemAndStorage() { fileRepository.loadFiles() }

    /** Reloads this list in the current order. */
    fun getFiles() { viewModelScope.launch(Dispatchers.IO) { loadFiles() } }
}
