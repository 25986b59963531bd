package callbacks

import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment

/**
 * The "refresh_key" handler of the clear-data screen: the same action as
 * app.callbacks.DispatchLambda kind 5 (a merged dispatcher that names screens of every area).
 * Only true reloads the list, with an empty package filter.
 */
class RefreshKeyCallback(private val receiver: Any, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            (receiver as NotificationsClearDataFragment).viewModel.loadData("")
            println("Refreshing data...")
        }
    }
}
