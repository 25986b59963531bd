/*
 * Acts only when recovery progress reaches ScanIdle; null and other states are ignored. On the
 * main thread it clears the recovering flag in the view model and the fragment. It then refreshes
 * file system and storage data and finally reloads the files.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import app.recovery.state.ScanIdle
import file.state.ScanState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecoveryEventHandler(
    private val fragment: MelbeNexFragment
) {
    suspend fun handle(event: ScanState?) {
        if (event is ScanIdle) {
            withContext(Dispatchers.Main) {
                fragment.viewModel.setStateRecovering(false)
                fragment.setState(false)
                fragment.viewModel.updateFileSystemAndStorage()
                fragment.viewModel.getFiles()
            }
        }
    }
}
