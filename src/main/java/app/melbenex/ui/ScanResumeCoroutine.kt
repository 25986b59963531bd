/*
 * Only runs the view model's loadFiles and returns when it does.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel

suspend fun MelbeNexViewModel.scanResume() {
    loadFiles()
}
