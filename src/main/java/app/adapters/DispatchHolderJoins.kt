package app.adapters

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel

/**
 * The Dropbox screen's confirm-dialog answer (DispatchHolder.c()): the selected entries are deleted,
 * as the Drive screen's confirm (AdBinding's Drive kind) deletes the chosen files. The view model
 * names it deleteSelections.
 */
fun DropBoxViewModel.onConfirmClicked() = deleteSelections()
