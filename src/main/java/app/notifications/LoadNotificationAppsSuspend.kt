/*
 * Loads the app list on the IO dispatcher, then, back on the caller's context, swaps the loading
 * view for the content and hands the list to the adapter.
 */
package app.notifications

import android.view.View
import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment
import databinding.NotificationSelectBinding as NotificationMessageSelectBinding
import android.content.ContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadNotificationAppsSuspend(fragment: NotificationMessageSelectFragment, injected: ContextWrapper) {
    val launchableApps = withContext(Dispatchers.IO) { loadLaunchableAppsSuspend(fragment, injected) }
    with(fragment.binding as NotificationMessageSelectBinding) {
        loadingView.visibility = View.GONE
        contentView.visibility = View.VISIBLE
    }
    fragment.appAdapter.items = launchableApps
    // The runnable runs once the differ has committed the new list, so selection state is
    // refreshed against the displayed items.
    fragment.appAdapter.differ.submitList(launchableApps, Runnable(SelectionUpdateAction(fragment)))
}
