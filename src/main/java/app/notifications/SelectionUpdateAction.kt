/*
 * Callback for the select screen in one of two modes: mode 0 sets selectAllState to whether every
 * adapter item is selected and then refreshes the button state, while mode 1 only refreshes the
 * button state.
 */
package app.notifications

import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment

class SelectionUpdateAction private constructor(
    private val fragment: NotificationMessageSelectFragment,
    private val mode: Int
) : () -> Unit {
    constructor(fragment: NotificationMessageSelectFragment) : this(fragment, 0)

    // The flag only selects the variant that refreshes the button state
    constructor(fragment: NotificationMessageSelectFragment, refreshOnly: Boolean) : this(fragment, 1)

    override fun invoke() {
        when (mode) {
            0 -> {
                // An empty item list gives true here.
                val allSelected = fragment.appAdapter.items.all { it.isSelected }
                fragment.selectAllState.value = allSelected
                fragment.updateButtonState()
            }

            else -> {
                fragment.updateButtonState()
            }
        }
    }
}
