/*
 * Feeds delete results from the recovering view model into a DeleteResultHandler. It collects only
 * while the fragment's view lifecycle is at least started, and collectLatest cancels an unfinished
 * handle when a newer result arrives.
 */
package app.melbenex.ui

import androidx.lifecycle.flowWithLifecycle
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import kotlinx.coroutines.flow.collectLatest

class DeleteResultCollector(
    private val fragment: MelbeNexFragment
) {
    suspend fun collect() {
        fragment.recoveringViewModel.result.flowWithLifecycle(
            fragment.viewLifecycleOwner.lifecycle
        ).collectLatest(DeleteResultHandler(fragment)::handle)
    }
}
