package app.drive2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.dialogs.DeleteFileCallback
import app.dialogs.FileOperationDialog
import app.dialogs.ProgressListener
import app.drive.model.DriveFileItem
import app.recovery.state.ScanIdle
import app.ui.binding.GoogleDriveBinding
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// The Drive screen's helpers call the fragment, the Java collectors and the dispatchers in
// these forms.

fun GoogleDriveFragment.getViewModel() = viewModel
fun GoogleDriveFragment.getBinding(): GoogleDriveBinding = binding

/** A row tap (LambdaDispatcher kind 4). */
typealias DriveItemClick = (DriveFileItem) -> Unit

fun TitleSetter(fragment: GoogleDriveFragment) = TitleSetter(fragment, null)
suspend fun TitleSetter.handle(title: String) { invoke(title, null) }
fun ItemsCollector(fragment: GoogleDriveFragment) = ItemsCollector(fragment, null)
suspend fun ItemsCollector.handle(items: Any?) { invoke(items, null) }

/** The result sheet was already closed by FileOperationEventHandler: nothing to show again. */
fun FileOperationDialog?.show() = Unit

/** A recovery is running (its progress is neither unset nor idle). */
val FileRecoveringViewModel.isBlocking: StateFlow<Boolean>
    get() = MutableStateFlow(progress.value.let { it != null && it !is ScanIdle })

/** The operation sheet's cancel (FileOperationListener's Drive role): stops the running job. */
class DriveOperationCancel(private val fragment: GoogleDriveFragment) : ProgressListener {
    override fun onButtonClick() {
        fragment.viewModel.uploadJob?.cancel()
        fragment.viewModel.cancelJobs()
    }
}

/** The search's error handler (kind 1 = SearchErrorHandler). */
fun DriveErrorHandler(
    viewModel: GoogleDriveViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
): suspend FlowCollector<List<DriveFileItem>>.(Throwable) -> Unit = { SearchErrorHandler(viewModel).invoke(it) }

/** Rows show or hide their check boxes with the selection mode (payload "selectionMode"). */
fun GoogleDriveAdapter.showSelection(enabled: Boolean) {
    if (selectionEnabled == enabled) return
    selectionEnabled = enabled
    notifyItemRangeChanged(0, itemCount, Bundle().apply { putBoolean("selectionMode", enabled) })
}
