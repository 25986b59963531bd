/*
 * Builds a coroutine body that collects the view model's backupState. On a success or error state
 * it waits one second through the fragment's handler, then re-enables the gpp and refresh buttons,
 * shows the bottom sheet and puts the state's message in it. Other states are ignored.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal fun GoogleDriveCollectCoroutine(fragment: GoogleDriveFragment): suspend CoroutineScope.() -> Unit = {
    fragment.getViewModel().backupState.collectLatest { backupState ->
        if (backupState is SuccessState) {
            fragment.handler.postDelayed({
                fragment.binding?.gppButton?.isEnabled = true
                fragment.binding?.refreshBtn?.isEnabled = true
                fragment.bottomSheet.show()
                fragment.binding?.gppMsgText?.text = backupState.message
            }, 1000)
        } else if (backupState is ErrorState) {
            fragment.handler.postDelayed({
                fragment.binding?.gppButton?.isEnabled = true
                fragment.binding?.refreshBtn?.isEnabled = true
                fragment.bottomSheet.show()
                fragment.binding?.gppMsgText?.text = backupState.message
            }, 1000)
        }
    }
}
