/*
 * Passes each search query emission to a SetTextJob, with collectLatest cancelling any unfinished
 * run when a newer query arrives.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import kotlinx.coroutines.flow.collectLatest

class DropBoxStateCollector(private val callback: DropBoxFragment) {
    suspend fun collect() {
        val vm = callback.viewModel
        vm.searchQueryFlow.collectLatest(SetTextJob(callback))
    }
}
