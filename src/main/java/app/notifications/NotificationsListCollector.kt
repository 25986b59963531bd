/*
 * Sends each items value to a NotificationsListUpdater, cancelling handling of an older list once
 * a newer arrives.
 */
package app.notifications

import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class NotificationsListCollector(private val fragment: NotificationsFragment) {

    suspend fun collect() {
        fragment.viewModel.items.collectLatest(NotificationsListUpdater(fragment))
    }
}
