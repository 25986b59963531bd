/*
 * Creates a folder through GetTokenCoroutine on the binding's dispatcher and reports the outcome
 * through model.operationState. On success it puts the new item first in selectableItems and later
 * raises isDownloading. A failed result or a thrown exception becomes an ErrorState.
 */
package app.dropbox.actions

import app.sync.FailedResult
import app.sync.GetTokenCoroutine
import app.sync.SuccessResult
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CreateFolderJob(
    private val model: DropBoxViewModel,
    private val folderName: String,
) {
    suspend fun run() {
        val files = model.selectableItems
        val appContext = model.context
        val state = model.operationState

        try {
            // Resetting to IdleState first means a result equal to the previous one still arrives
            // as a changed value.
            state.value = IdleState
            val binding = model.appGraph.getAdBinding()

            val result = withContext(binding.dispatcher) {
                GetTokenCoroutine(binding, folderName).invoke()
            }

            when (result) {
                is SuccessResult -> {
                    // The new item goes into a copied list at index 0, so it appears at the top.
                    // Assigning the new list is what publishes the change.
                    val updated = files.value.toMutableList()
                    updated.add(0, result.value.toSelectableItem())
                    files.value = updated
                    state.value = SuccessState(
                        appContext.getString(R.string.create_new_folder)
                    )
                    delay(300)
                    model.isDownloading.value = true
                }

                is FailedResult ->
                    state.value =
                        // a "conflict" error means the folder already exists
                        if (result.exception.message?.contains("conflict") == true) {
                            ErrorState(
                                appContext.getString(R.string.folder_already_exists)
                            )
                        } else {
                            ErrorState(
                                result.exception.message
                                    ?: appContext.getString(R.string.unknown)
                            )
                        }
            }
        } catch (e: Exception) {
            state.value = ErrorState(
                e.message ?: appContext.getString(R.string.unknown)
            )
        }
    }
}
