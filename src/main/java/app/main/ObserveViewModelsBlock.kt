/*
 * Starts two concurrent collectors in the given scope: drive error messages go to
 * UnknownAuthStatus, and connection states go to ShowBottomSheetBlock. invoke returns at once, and
 * both collectors end with the scope.
 */
package app.main

import com.quaravex.file_recovery_manager.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ObserveViewModelsBlock(val activity: MainActivity) {
    suspend operator fun CoroutineScope.invoke() {
        launch { activity.googleDriveViewModel.value.errorMessage.collectLatest { error ->
            UnknownAuthStatus(activity).invoke(error)
        } }
        launch { activity.mainViewModel.value.isConnected.collectLatest { connected ->
            ShowBottomSheetBlock(activity).invoke(connected)
        } }
    }
}
