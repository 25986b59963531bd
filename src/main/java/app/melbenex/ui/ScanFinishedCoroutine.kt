/*
 * Runs loadFiles, then turns selection mode on after it returns.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel

suspend fun MelbeNexViewModel.scanFinished() {
    loadFiles()
    selectionModeState.value = true
}
