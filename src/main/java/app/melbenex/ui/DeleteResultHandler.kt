/*
 * Reacts only to a DeleteSuccess. It shows a toast and resets all selection state in the view
 * model. It then restarts the post-scan step on an IO coroutine and sets the result back to null,
 * so the same success is not handled again. Null and every other result are ignored.
 */
package app.melbenex.ui

import android.widget.Toast
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import file.state.DeleteResult
import file.state.DeleteSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteResultHandler(
    private val fragment: MelbeNexFragment
) {
    suspend fun handle(result: DeleteResult?) {
        if (result is DeleteSuccess) {
            Toast.makeText(fragment.context, R.string.deleted_successfully, Toast.LENGTH_LONG)
                .show()
            val viewModel = fragment.viewModel
            viewModel.selectionModeState.value = false
            viewModel.selectedIds.clear()
            viewModel.selectedCountState.value = 0
            viewModel.allSelectedState.value = false
            // This standalone IO scope is not tied to the fragment, so scanFinished keeps running
            // even if the collector is cancelled.
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.scanFinished()
            }
            // This is reached right after launch, without waiting for scanFinished to finish.
            fragment.recoveringViewModel.mutableResult.value = null
        }
    }
}
