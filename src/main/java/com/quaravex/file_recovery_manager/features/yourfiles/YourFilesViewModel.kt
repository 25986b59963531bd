/*
 * Holds the rows shown on the saved-files tabs as a mixed list of header, file and select-all
 * items, together with a selection flag. getDateLabel sorts a saved file's timestamp into a label.
 * updateSelectionState recomputes each header's checkbox by matching those labels against the
 * header titles, so headers must be titled with the same labels. Selection is always read from the
 * FileItem rows.
 */
package com.quaravex.file_recovery_manager.features.yourfiles

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.SubscriptionViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.files.dao.RecoveryRepository
import app.storage.entity.SavedFileEntity
import app.items.FileItem
import app.items.HeaderItem
import app.items.ListItem
import app.items.SelectAllItem
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class YourFilesViewModel(
    val savedFileDao: RecoveryRepository,
    val context: Context,
) : SubscriptionViewModel() {
    /**
     * Mutable backing list; items exposes it read-only, and mutableItems returns this same object.
     */
    val _items = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> = _items

    val _allSelected = MutableLiveData(false)
    val allSelected: LiveData<Boolean> = _allSelected

    /** The rows and the any-selected flag under the names the tab helpers write. */
    val mutableItems: MutableLiveData<List<ListItem>> get() = _items
    val mutableAllSelected: MutableLiveData<Boolean> get() = _allSelected

    /** The selected saved files (the share and delete actions call it by this name). */
    fun getSelectedFileNames(): List<SavedFileEntity> = getSelectedFiles()

    /**
     * The checks run in order and the first match wins, using the device time zone. If today is
     * the 10th, a file from the 5th is this week. A file from a month earlier on the 20th falls
     * past the 14-day mark but within one month, so it is last month.
     */
    fun getDateLabel(file: SavedFileEntity): String {
        val today = LocalDate.now()
        val now = System.currentTimeMillis()
        val fileDate = Instant.ofEpochMilli(file.savedAt)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        return when {
            fileDate.isEqual(today) -> context.getString(R.string.today)
            fileDate.isEqual(today.minusDays(1)) -> context.getString(R.string.yesterday)
            fileDate.isAfter(today.minusDays(7)) -> context.getString(R.string.this_week)
            fileDate.isAfter(today.minusDays(14)) -> context.getString(R.string.last_week)
            fileDate.isAfter(today.minusMonths(1)) -> context.getString(R.string.last_month)
            // Between one month and 365 days back, measured in milliseconds from now, the label is
            // the month name and year in the default locale. Anything older is labelled older.
            file.savedAt > now - 365L * 24 * 60 * 60 * 1000 -> {
                val sdf = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                sdf.format(Date(file.savedAt))
            }

            else -> context.getString(R.string.older)
        }
    }

    /**
     * Returns an empty list when no list has been set yet.
     */
    fun getSelectedFiles(): List<SavedFileEntity> {
        return _items.value
            ?.filterIsInstance<FileItem>()
            ?.filter { it.selected }
            ?.map { it.file }
            .orEmpty()
    }

    fun updateSelectionState() {
        // Does nothing until a list has been set.
        val current = _items.value ?: return
        val fileItems = current.filterIsInstance<FileItem>()
        // A list with no file rows is never counted as all selected.
        val isAllSelected = fileItems.isNotEmpty() && fileItems.all { it.selected }

        // Cập nhật lại HeaderItem dựa vào dateLabel của FileItem con
        val updatedList = current.map { item ->
            when (item) {
                is HeaderItem -> {
                    // Each header recomputes the label of every file, so the work grows as headers
                    // times files.
                    val relatedFiles = fileItems.filter {
                        getDateLabel(it.file) == item.header.title
                    }
                    // A header with no matching files stays unselected.
                    val headerSelected = relatedFiles.isNotEmpty() && relatedFiles.all { it.selected }
                    HeaderItem(item.header.copy(isSelected = headerSelected))
                }
                else -> item
            }
        }

        // Assigned first so that the read below sees the updated headers.
        _items.value = updatedList

        // True as soon as one file row is selected; for example, one of five selected gives true.
        val anySelected = _items.value?.filterIsInstance<FileItem>()?.any { it.selected } ?: false
        _allSelected.value = anySelected

        // Cập nhật SelectAllItem nếu bạn có item đó
        _items.value = _items.value?.map {
            if (it is SelectAllItem) SelectAllItem(isAllSelected) else it
        }
    }

}
