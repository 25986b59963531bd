/*
 * Deletes a remote path through FetchAccountCoroutine on the binding's dispatcher. On success it
 * prunes selectableItems, resyncs and posts a SuccessState. Otherwise it posts an ErrorState with
 * the exception message or the unknown-text fallback.
 */
package app.dropbox.actions

import app.sync.FailedResult
import app.sync.FetchAccountCoroutine
import app.sync.SuccessResult
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.withContext

class DeleteItemJob(
    private val model: DropBoxViewModel,
    private val path: String,
) {
    suspend fun run() {
        val files = model.selectableItems
        val appContext = model.context
        val state = model.operationState

        try {
            // Set to IdleState before the call, so each run's outcome replaces it as a fresh
            // value.
            state.value = IdleState
            val binding = model.appGraph.getAdBinding()
            val result = withContext(binding.dispatcher) {
                FetchAccountCoroutine(binding, path).invoke()
            }

            when (result) {
                is SuccessResult -> {
                    // The list is pruned locally at once. removeAll drops every entry whose
                    // fileName equals path, so zero, one or several entries may go.
                    files.value = files.value
                        .toMutableList()
                        .apply {
                            removeAll {
                                it.fileName == path
                            }
                        }

                    // syncFiles finishes before the SuccessState is posted.
                    model.syncFiles()
                    state.value = SuccessState(
                        appContext.getString(R.string.delete_success)
                    )
                }

                is FailedResult -> state.value = ErrorState(
                    result.exception.message ?: appContext.getString(R.string.unknown)
                )
            }
        } catch (e: Exception) {
            state.value = ErrorState(e.message ?: appContext.getString(R.string.unknown))
        }
    }
}
