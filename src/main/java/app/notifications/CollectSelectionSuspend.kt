/*
 * Passes every select-all value from the fragment's flow to the select-all handler, suspending
 * until the flow ends or the calling coroutine is cancelled.
 */
package app.notifications

import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectSelectionSuspend(fragment: NotificationMessageSelectFragment) {
    fragment.selectAllState
        .collectLatest { observeSelectAllSuspend(fragment, it) }
}
