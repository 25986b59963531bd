/*
 * Fetches a thumbnail for path on the appGraph context and then switches to the main dispatcher.
 * There it passes the callback to FileBytesCallbackJob with the result on success, to
 * TriggerCallbackJob on ThumbnailError, or to TriggerCallbackJobAlt when an exception is thrown.
 */
package app.dropbox.actions

import app.sync.ThumbnailError
import app.sync.thumbnailFetcher
import app.sync.ThumbnailSuccess
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemLookupTask(
    private val viewModel: DropBoxViewModel,
    private val path: String,
    private val callback: (Any?) -> Unit
) {
    suspend fun execute() {
        try {
            val appgraph = viewModel.appGraph.get()
            val result = withContext(appgraph.coroutineContext) {
                appgraph.thumbnailFetcher(path)
            }

            when (result) {
                is ThumbnailSuccess -> {
                    withContext(Dispatchers.Main) {
                        FileBytesCallbackJob(callback, result).execute()
                    }
                }

                is ThumbnailError -> {
                    withContext(Dispatchers.Main) {
                        TriggerCallbackJob(callback).execute()
                    }
                }
            }
        } catch (_: Exception) {
            // Exceptions from the fetch are not propagated to the caller, and the callback is
            // instead passed to the alternate job.
            withContext(Dispatchers.Main) {
                TriggerCallbackJobAlt(callback).execute()
            }
        }
    }
}
