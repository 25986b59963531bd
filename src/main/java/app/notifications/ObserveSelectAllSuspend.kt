/*
 * Applies a select-all toggle to the app adapter and mirrors it on the header's container and
 * icon.
 */
package app.notifications

import android.widget.ImageView
import android.widget.LinearLayout
import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment
import databinding.NotificationSelectBinding as NotificationMessageSelectBinding
import unnamed.NotificationApp

fun observeSelectAllSuspend(fragment: NotificationMessageSelectFragment, selectAll: Boolean) {
    with(fragment.appAdapter) {
        // The list is rebuilt only when the target differs from the current all-selected state.
        // With two of three apps selected and a target of false, items.all is also false, so
        // nothing changes and the partial selection is kept.
        if (selectAll != items.all { it.isSelected }) {
            val selectedApps = items.map {
                NotificationApp(
                    packageName = it.packageName,
                    appIcon = it.appIcon,
                    appName = it.appName,
                    isSelected = selectAll,
                )
            }
            items = selectedApps
            differ.submitList(selectedApps, Runnable(SelectionUpdateAction(fragment, selectAll)))
        }
    }
    with(fragment.binding as NotificationMessageSelectBinding) {
        (this.selectAll.container as LinearLayout).isSelected = selectAll
        (this.selectAll.icon as ImageView).isSelected = selectAll
    }
}
