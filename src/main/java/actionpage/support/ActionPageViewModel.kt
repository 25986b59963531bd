package actionpage.support

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared by the action page and its fragment: selectionState is whether the user picked anything,
 * which enables the next button; actionChanged records that next was tapped.
 */
class ActionPageViewModel : ViewModel() {
    val selectionState = MutableStateFlow(false)
    val enabledActionButton: StateFlow<Boolean> get() = selectionState
    val isPrimaryButtonEnabled: StateFlow<Boolean> get() = selectionState
    var actionChanged = false
        private set

    fun isActionChanged(changed: Boolean) {
        actionChanged = changed
    }
}
