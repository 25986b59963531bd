/*
 * Forwards each value of the view model's search query flow to a ContactRecoveryStatusCollector
 * built for the fragment.
 */
package dallavel

import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

class ContactRecoveryStateCollector(
    private val fragment: DallaVelFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        // A newer value cancels the handling of the previous one.
        fragment.viewModel.searchQuery.collectLatest(
            ContactRecoveryStatusCollector(fragment)
        )
    }
}
