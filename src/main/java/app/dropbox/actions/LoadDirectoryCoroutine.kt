/*
 * Loads one remote folder listing into the view model. It marks the folder as loading and runs
 * folderSearchTask on the binding's dispatcher. It then stores the sorted entries and their
 * selectable forms, or an error message. The loading flag is cleared whatever the outcome.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import app.notifications.AppComparator
import app.sync.ExceptionResult
import app.callbacks.ItemOrderComparator
import app.sync.ValueResult
import app.sync.folderSearchTask

internal class LoadDirectoryCoroutine(
    private val path: String,
    private val model: DropBoxViewModel,
    private val folder: String
) {
    suspend fun run() {
        // A request for the path already pending is dropped; nothing in this class clears
        // pendingPath, so asking for the same path again later is skipped too.
        if (path == model.pendingPath) return

        model.pendingPath = path
        model.currentFolder.value = model.currentFolder.value.copy(isLoading = true)

        try {
            val binding = model.appGraph.adBinding()
            // The binding's third component is the dispatcher the search runs on.
            val (_, _, dispatcher) = binding
            val result = withContext(dispatcher) {
                binding.folderSearchTask(query = folder, path = path)
            }

            when (result) {
                is ValueResult -> {
                    // The selectable list is derived from the sorted files, so both share the same
                    // order.
                    model.files.value = result.value.entries.sortedWith(ItemOrderComparator(kind = 2, config = AppComparator(8)))
                    model.selectableItems.value = model.files.value.map { it.toSelectableItem() }
                    model.operationState.value = SuccessState(null)
                }
                is ExceptionResult -> {
                    model.operationState.value = ErrorState(result.exception.message
                        ?: model.context.getString(
                            R.string.unknown
                        ))
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; other failures become an
            // ErrorState, with the unknown string when the message is null.
            if (e is CancellationException) throw e
            model.operationState.value = ErrorState(e.message
                ?: model.context.getString(
                    R.string.unknown
                ))
        } finally {
            model.currentFolder.value = model.currentFolder.value.copy(isLoading = false)
        }
    }
}
