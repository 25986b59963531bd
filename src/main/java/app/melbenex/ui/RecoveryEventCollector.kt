/*
 * Watches recovery progress only while the fragment's view is at least started and hands each
 * value to RecoveryEventHandler. A running handle is cancelled when a newer value arrives.
 */
package app.melbenex.ui

import androidx.lifecycle.flowWithLifecycle
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import kotlinx.coroutines.flow.collectLatest

class RecoveryEventCollector(
    private val fragment: MelbeNexFragment
) {
    suspend fun collect() {
        fragment.recoveringViewModel.progress.flowWithLifecycle(
            fragment.viewLifecycleOwner.lifecycle
        ).collectLatest(RecoveryEventHandler(fragment)::handle)
    }
}
