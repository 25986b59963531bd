/*
 * Waits for the view model's loading flag to turn true, then, five seconds later, hands the
 * current selection to the previous screen and navigates onward; false values are ignored.
 */
package dallavel

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class ContactRecoveryFlagCollector(
    private val fragment: DallaVelFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        fragment.viewModel.loading.collectLatest { isDone ->
            if (!isDone) return@collectLatest

            // Runs in the view's lifecycle scope, so a later emission does not cancel a pending
            // wait; destroying the view does.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                delay(5000)

                val nav = fragment.findNavController()

                // The selection is read after the delay, so it reflects any change made during the
                // wait.
                nav.previousBackStackEntry?.savedStateHandle?.set(
                    "recovered_contacts",
                    fragment.viewModel.selectedItems.value
                )

                nav.navigate(
                    R.id.action_dallaVelFragment_to_contactRecoveryFragment
                )
            }
        }
    }
}
