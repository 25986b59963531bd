/*
 * Helpers the Dropbox screen calls for its list, dialogs and toasts. List updates go through show,
 * which records each list in a weak map before submitting it, so updateSelections rebuilds rows
 * from the newest list even while a diff runs. Selection itself lives in the fragment's view
 * model: the fragment helpers forward toggles, deletes and uploads to it and mirror its selection
 * in the rows and the bottom bar.
 */
package com.quaravex.file_recovery_manager.features.backup.dropbox

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.dialogs.FileOperationDialog
import app.dropbox.actions.FileListAdapter
import app.models.DownloadItem
import com.dropbox.core.v2.files.Metadata
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel

// DropBoxFragment calls its list, dialogs and helpers in these forms.

/** Marks the selected rows and shows their check boxes while any is selected. */
fun FileListAdapter.updateSelections(selections: List<DownloadItem>) {
    // Rows are matched by id, so a copy with a different isSelected value is still found; rows
    // sharing an id are all marked.
    val ids = selections.map { it.id }.toSet()
    selectionMode = ids.isNotEmpty()
    // Falls back to currentList for an adapter that has not gone through show; the rebuilt copies
    // go back through show, so the map stays current.
    show((shown[this] ?: currentList).map { it.copy(isSelected = it.id in ids) })
    // The whole range is notified because a change in selectionMode affects every row, not only
    // the toggled ones.
    notifyItemRangeChanged(0, itemCount, "selection_mode_changed")
}

/**
 * A null result clears the list.
 */
fun FileListAdapter.setSearchResult(result: List<DownloadItem>?) = show(result ?: emptyList())

/** The list last handed to each adapter (its currentList lags while a diff runs). */
private val shown = java.util.WeakHashMap<FileListAdapter, List<DownloadItem>>()
fun FileListAdapter.show(items: List<DownloadItem>) { shown[this] = items; submitList(items) }

fun List<DownloadItem>.asPath(context: Context) = this
/**
 * An empty path becomes "/".
 */
fun String.asMessage(context: Context): String = ifEmpty { "/" }
fun View.hideKeyboard() = utils.hideKeyboard(this)

/** The long-press "sheet": selects the pressed row (the options live in the bottom bar). */
@Suppress("UNUSED_PARAMETER")
fun FileOperationDialog(isSearch: Boolean, onAdd: Any?, onDismiss: () -> Unit): FileOperationDialog {
    // onDismiss runs at once, before the dialog is returned.
    onDismiss()
    return FileOperationDialog()
}

fun DropBoxFragment.updateSelections(index: Int, item: DropBoxItem?) {
    if (item != null) dropBoxViewModel.toggleSelection(item.item)
}

fun DropBoxFragment.summitList(files: List<Metadata>) {
    // Carries the view model's current selection over to the new listing by id, so checked rows
    // stay checked when a folder reloads.
    val selected = dropBoxViewModel.selectableItems.value.filter { it.isSelected }.map { it.id }.toSet()
    val items = files.map { DownloadItem.of(it).let { d -> d.copy(isSelected = d.id in selected) } }
    adapter.show(items)
    binding.layoutEmpty.root.isVisible = items.isEmpty()
}

fun DropBoxFragment.summitList(files: DropBoxViewModel.FilesState) {
    // Any state other than Success leaves the shown list unchanged.
    if (files is DropBoxViewModel.FilesState.Success) adapter.show(files.array.toList())
}

/** The selection bar (cancel, share, download, delete) shows while any row is selected. */
fun DropBoxFragment.updateBottomSheet(selections: List<DownloadItem>) {
    val on = selections.isNotEmpty()
    with(binding) { listOf(llCancel, llShare, llDownload, llDelete).forEach { it.isVisible = on } }
}

fun DropBoxFragment.showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

fun DropBoxFragment.showLoading(show: Boolean = true) { binding.rlLoading.isVisible = show }

fun DropBoxFragment.deleteSelections() = dropBoxViewModel.deleteSelections()

/** Uploads the files waiting for a backup (FileRecoveringViewModel.files) into the open folder. */
fun DropBoxFragment.restoreSelections() {
    @Suppress("UNCHECKED_CAST")
    val files = ViewModelProvider(requireActivity())[FileRecoveringViewModel::class.java].files.value as? List<String>
    dropBoxViewModel.restoreSelections(files)
}

fun String.openFolder() = Unit

fun showWarningAlertDialog(context: Context, message: () -> Unit) {
    AlertDialog.Builder(context).setMessage("Are you sure?")
        .setPositiveButton(android.R.string.ok) { _, _ -> message() }
        .setNegativeButton(android.R.string.cancel, null).show()
}

fun showNotificationAlertDialog(context: Context, message: () -> Unit) {
    AlertDialog.Builder(context).setMessage("File saved.")
        .setPositiveButton(android.R.string.ok) { _, _ -> message() }.show()
}

fun showErrorAlertDialog(context: Context, throwable: Throwable, callback: (() -> Unit)? = null) {
    // Falls back to toString when the throwable has no message.
    AlertDialog.Builder(context).setMessage(throwable.message ?: throwable.toString())
        .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke() }.show()
}

/** No Dropbox preview screen exists: image and video taps open nothing. */
val DropBoxFragment.child: DropBoxPreview? get() = null

interface DropBoxPreview {
    fun openImage(file: DownloadItem, index: Int, isDropBox: Boolean)
    fun openVideo(file: DownloadItem, index: Int, isDropBox: Boolean)
}

private val imageTypes = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")
private val videoTypes = setOf("mp4", "mkv", "3gp", "avi", "mov", "webm")
/**
 * An exact match against the lowercase sets, so "png" counts as an image and "mov" as a video.
 */
fun DownloadItem.isImage() = fileType in imageTypes
fun DownloadItem.isVideo() = fileType in videoTypes

var emptyview.ContentEmptySearchBinding.visibility: Int
    get() = root.visibility
    set(value) { root.visibility = value }
