/*
 * Forwards recovery progress to the detail view model: ScanIdle, imported as Success, triggers
 * onRecoverySuccess, and other values are ignored.
 */
package app.filedetail

import app.recovery.state.ScanIdle as Success

import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment

internal suspend fun FileDetailFragment.observeRecoveringProgress() {
    fileRecoveringViewModel.progress.collect {
        when (it) {
            Success -> fileDetailViewModel.onRecoverySuccess()
        }
    }
}
