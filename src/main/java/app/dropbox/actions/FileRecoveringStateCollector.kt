/*
 * Passes each error emission of the file recovering view model to a NonEmptyListJob; collectLatest
 * cancels an unfinished run when a newer emission arrives.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import kotlinx.coroutines.flow.collectLatest

class FileRecoveringStateCollector(private val callback: DropBoxFragment) {
    suspend fun collect() {
        val vm = callback.fileRecoveringViewModel.value
        vm.error.collectLatest(NonEmptyListJob(callback))
    }
}
