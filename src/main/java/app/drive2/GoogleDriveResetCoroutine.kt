/*
 * Builds a coroutine that clears the Drive view model's files, selection, select-all flag, folder
 * name and storage state, sets uiState to idle, and then runs OnDoneCoroutine on the main
 * dispatcher. If a step throws, uiState still becomes idle, and the callback is passed to
 * InvokeCallbackCollector with null instead.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.drive2.IdleState2 as IdleState
import app.drive2.Callback as DriveCallback

internal fun GoogleDriveResetCoroutine(
    viewModel: GoogleDriveViewModel,
    callback: DriveCallback
): suspend CoroutineScope.() -> Unit = {
    try {
        viewModel.mutableFiles.value = emptyList()
        viewModel.mutableSelection.value = emptyList()
        viewModel.mutableSelectAll.value = false
        viewModel.mutableFolderName.value = ""
        viewModel.mutableStorageState.value = SuccessState(null)
        viewModel.mutableUiState.value = IdleState
        withContext(Dispatchers.Main) { app.drive2.OnDoneCoroutine(callback) }
    } catch (e: Exception) {
        viewModel.mutableUiState.value = IdleState
        withContext(Dispatchers.Main) { app.drive2.InvokeCallbackCollector(callback, null).invokeSuspend(Unit) }
    }
}
