/*
 * Hands each item list from the view model's items flow to a ClearDataListUpdater, cancelling
 * stale handling when newer arrives.
 */
package app.notifications

import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment
import kotlinx.coroutines.flow.collectLatest

class ClearDataListCollector(private val fragment: NotificationsClearDataFragment) {

    suspend fun collect() {
        fragment.viewModel.items.collectLatest(ClearDataListUpdater(fragment))
    }
}
