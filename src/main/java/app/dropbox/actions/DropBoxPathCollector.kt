/*
 * Collects operation state with collectLatest and passes each emission to one
 * OperationStateHandler. The Ref job holder outlives each emission, while a newer state cancels
 * the previous handler run.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

class DropBoxPathCollector(
    private val callback: DropBoxFragment
) {
    suspend fun collect() {
        // shared across every emission handled below
        val job = Ref.ObjectRef<Any?>()
        val vm = callback.viewModel

        vm.operationStateFlow.collectLatest(OperationStateHandler(callback, job))
    }
}
