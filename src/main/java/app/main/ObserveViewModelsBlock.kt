package app.main

import com.quaravex.file_recovery_manager.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveViewModelsBlock(val activity: MainActivity) {
    suspend operator fun CoroutineScope.invoke() {
        activity.googleDriveViewModel.value.errorMessage.collectLatest { error ->
            UnknownAuthStatus(activity).invoke(error)
        }
        // collectLatest suspends until errorMessage completes, so isConnected is collected only
        // after that flow ends.
        activity.mainViewModel.value.isConnected.collectLatest { connected ->
            ShowBottomSheetBlock(activity).invoke(connected)
        }
    }
}
