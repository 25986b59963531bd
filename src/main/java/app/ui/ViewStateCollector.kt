/*
 * Routes each value from a collected flow to one branch of emit, chosen by the integer kind fixed
 * at construction, with target cast to whatever that branch expects. Kind 0 turns saved-file rows
 * into a date-grouped item list on the your-files ViewModel. Kind 1 and the fallback branch open a
 * restore dialog when a scan goes idle. Kind 9 restyles the file list's bottom actions from a
 * selection count. The remaining kinds pass values on to channels, a ViewModel field or Paging's
 * own collectors, and the private binding aliases at the end give kind 9 its action names.
 */
package app.ui

import android.content.res.ColorStateList
import app.dialogs.FileRestoredDialog
import app.recovery.state.ScanIdle
import app.storage.entity.SavedFileEntity
import ads2.ConsentDismissCallback
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel
import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import file.list.HeaderFileItem as DateHeader
import app.items.HeaderItem as HeaderFileItem
import app.items.FileItem as SavedFileItem
import app.items.SelectAllItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import app.core.LibraryLambdas
import app.ui.binding.MelbeNexBinding

/**
 * Nothing checks that target matches kind: a mismatched pair fails with a ClassCastException only
 * when the first value arrives, and any kind outside 0 to 9 falls through to the
 * FileDetailFragment branch.
 */
class ViewStateCollector(private val target: Any, private val kind: Int) : FlowCollector<Any> {

    /**
     * A bare channel gets kind 5, so each collected value is sent on it with a suspending send.
     */
    constructor(channel: SendChannel<*>) : this(channel as Any, 5)

    /** Kind 9: the file list's selected count styles its bottom actions. */
    constructor(fragment: MelbeNexFragment) : this(fragment, 9)

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val items = value as List<SavedFileEntity>
                val viewModel = this.target as YourFilesViewModel

                // Group and include headers
                val groupedList = items.groupBy { viewModel.getDateLabel(it) }
                    .flatMap { (dateLabel, files) ->
                        listOf(HeaderFileItem(DateHeader(dateLabel, false))) + files.map { SavedFileItem(it, false) }
                    }

                // Publish the grouped items
                viewModel.mutableItems.value = groupedList

                // Prepend the select-all item when there are files
                if (items.isNotEmpty()) {
                    // The list just published is read back and copied so the select-all entry can
                    // go in at index 0, ahead of the first header; the five-item example above
                    // becomes six.
                    val currentItems = viewModel.mutableItems.value ?: emptyList()
                    val updatedItems = currentItems.toMutableList()
                    
                    // Add Select All header at the top
                    updatedItems.add(0, SelectAllItem(false))
                    
                    viewModel.mutableItems.value = updatedItems
                }
                // Runs for empty input too, where only an empty list was published and no
                // select-all entry was added.
                viewModel.updateSelectionState()
            }
            1 -> {
                // Only the ScanIdle state is acted on; any other value passes without effect.
                if (value is ScanIdle) {
                    val dialog = FileRestoredDialog()
                    val fileDetailFragment = this.target as YourFileDetailFragment
                    dialog.show(fileDetailFragment.childFragmentManager, "")
                    fileDetailFragment.fileRecoveringViewModel.value.mutableProgress.value = null
                }
            }
            // send suspends while the channel is full and throws if the channel is closed, so a
            // closed producer ends the collection with an exception.
            2 -> (this.target as ProducerScope<Any>).send(value)
            3 -> {
                // A false value does nothing. On true, yield lets other coroutines run before the
                // callback is dismissed, and the CancellationException then aborts the collect
                // call so no further value is handled.
                if (value as Boolean) {
                    yield()
                    (this.target as ConsentDismissCallback).dismiss()
                    throw CancellationException()
                }
            }
            4 -> {
                // Paging's CachedPageEventFlow collector: target is the CachedPageEventFlow, value
                // an IndexedValue of a page event (shared on, then recorded).
                @Suppress("UNCHECKED_CAST")
                (LibraryLambdas.build("androidx.paging.CachedPageEventFlow\$job\$1\$1", this.target) as FlowCollector<Any?>).emit(value)
            }
            5 -> (this.target as SendChannel<Any>).send(value)
            6 -> {
                // A closed channel drops the value without stopping the collection.
                // Paging's PageFetcherSnapshot page-event collector: target is its producer scope.
                @Suppress("UNCHECKED_CAST")
                (LibraryLambdas.build("androidx.paging.PageFetcherSnapshot\$pageEventFlow\$1\$2\$1", this.target) as FlowCollector<Any?>).emit(value)
            }
            // The value itself is discarded and Unit is offered with trySend, which never
            // suspends, so the signal is dropped if the channel is full or closed.
            7 -> (this.target as Channel<Any>).trySend(Unit)
            // The list is stored as it is, through an unchecked cast, into the Drive view model's
            // mutableFiles.
            8 -> (this.target as GoogleDriveViewModel).mutableFiles.value = value as List<Nothing>
            9 -> {
                // Any Number is accepted and truncated. A count of 3 gives onBackground tints and
                // a title built from item_selected with "3"; a count of 0 or below gives the
                // onBackgroundVariant look and the select_item title.
                val selectedCount = (value as Number).toInt()
                val melbeNexFragment = this.target as MelbeNexFragment
                if (selectedCount > 0) {
                    melbeNexFragment.binding.tvSecondAction.setTextColor(melbeNexFragment.binding.tvSecondAction.context.getColor(R.color.onBackground))
                    melbeNexFragment.binding.tvThirdAction.setTextColor(melbeNexFragment.binding.tvThirdAction.context.getColor(R.color.onBackground))
                    melbeNexFragment.binding.tvFirstAction.setTextColor(melbeNexFragment.binding.tvFirstAction.context.getColor(R.color.onBackground))
                    melbeNexFragment.binding.ivSecondAction.imageTintList = ColorStateList.valueOf(melbeNexFragment.binding.ivSecondAction.context.getColor(R.color.onBackground))
                    melbeNexFragment.binding.ivThirdAction.imageTintList = ColorStateList.valueOf(melbeNexFragment.binding.ivThirdAction.context.getColor(R.color.onBackground))
                    melbeNexFragment.binding.ivFirstAction.imageTintList = ColorStateList.valueOf(melbeNexFragment.binding.ivFirstAction.context.getColor(R.color.onBackground))
                    melbeNexFragment.binding.toolbar.title = melbeNexFragment.getString(R.string.item_selected, selectedCount.toString())
                    melbeNexFragment.binding.btnSecondAction.isClickable = true
                    melbeNexFragment.binding.btnFirstAction.isClickable = true
                } else {
                    melbeNexFragment.binding.tvSecondAction.setTextColor(melbeNexFragment.binding.tvSecondAction.context.getColor(R.color.onBackgroundVariant))
                    melbeNexFragment.binding.tvThirdAction.setTextColor(melbeNexFragment.binding.tvThirdAction.context.getColor(R.color.onBackgroundVariant))
                    melbeNexFragment.binding.tvFirstAction.setTextColor(melbeNexFragment.binding.tvFirstAction.context.getColor(R.color.onBackgroundVariant))
                    melbeNexFragment.binding.ivSecondAction.imageTintList = ColorStateList.valueOf(melbeNexFragment.binding.ivSecondAction.context.getColor(R.color.onBackgroundVariant))
                    melbeNexFragment.binding.ivThirdAction.imageTintList = ColorStateList.valueOf(melbeNexFragment.binding.ivThirdAction.context.getColor(R.color.onBackgroundVariant))
                    melbeNexFragment.binding.ivFirstAction.imageTintList = ColorStateList.valueOf(melbeNexFragment.binding.ivFirstAction.context.getColor(R.color.onBackgroundVariant))
                    melbeNexFragment.binding.toolbar.title = melbeNexFragment.getString(R.string.select_item)
                    melbeNexFragment.binding.btnSecondAction.isClickable = false
                    melbeNexFragment.binding.btnFirstAction.isClickable = false
                }
            }
            else -> {
                // Same restore-dialog handling as kind 1, but for FileDetailFragment, whose view
                // model is read directly rather than through .value.
                if (value is ScanIdle) {
                    val dialog = FileRestoredDialog()
                    val fileDetailFragment = this.target as FileDetailFragment
                    dialog.show(fileDetailFragment.childFragmentManager, "")
                    fileDetailFragment.fileRecoveringViewModel.mutableProgress.value = null
                }
            }
        }
    }
}

// The file list's bottom actions under the names kind 9 uses: first = recovery, second = backup,
// third = delete (the one that stays clickable).
private val MelbeNexBinding.tvFirstAction get() = tvRecovery
private val MelbeNexBinding.tvSecondAction get() = tvBackup
private val MelbeNexBinding.tvThirdAction get() = tvDelete
private val MelbeNexBinding.ivFirstAction get() = ivRecovery
private val MelbeNexBinding.ivSecondAction get() = ivBackup
private val MelbeNexBinding.ivThirdAction get() = ivDelete
private val MelbeNexBinding.btnFirstAction get() = llRecovery
private val MelbeNexBinding.btnSecondAction get() = llBackup
