/*
 * Passes each isProSubscribed value to AuthErrorState. collectLatest cancels the previous handler
 * when a newer value arrives, and the call suspends while collecting.
 */
package app.main

import com.quaravex.file_recovery_manager.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveMainStateBlock(val activity: MainActivity) {
    suspend operator fun CoroutineScope.invoke() {
        activity.mainViewModel.value.isProSubscribed.collectLatest { subscribed ->
            AuthErrorState(activity).invoke(subscribed)
        }
    }
}
