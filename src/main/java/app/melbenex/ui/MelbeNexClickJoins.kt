package app.melbenex.ui

import app.dialogs.BackupServiceDialog
import app.dialogs.ThemePickerCallback
import app.media.thumbnail.ContentHolder
import backup.BackupTargetListener
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel

// MelbeNexClickListener reads the results list's screen in these forms.

/** The list's rows (date headers and files). */
val MelbeNexViewModel.entries get() = items

/** The listed files, as FileRecoveringViewModel.recoverFiles takes them, and the type they are of. */
val MelbeNexViewModel.files get() = items
val MelbeNexViewModel.recoveryTarget get() = fileType

/** The selected files deleted, as the list's delete row does it. */
fun MelbeNexFragment.deleteFiles() = recoveringViewModel.startDeleting(viewModel.selectedIds.toList())

/** The list's answer to the backup dialog (ContentHolder's role): Drive or Dropbox with the selected files, or the Pro screen. */
fun MelbeNexFragment.backupSelectedFiles(): BackupTargetListener = ContentHolder(this, 12)

/** The backup dialog's answer as the click handler writes it: made by [value] when the user picks a service. */
var BackupServiceDialog.callback: (() -> BackupTargetListener)?
    get() = null
    set(value) {
        helper = value?.let { make ->
            object : ThemePickerCallback {
                override fun onSaved() = make().onSaved()
                override fun onPreview() = make().onPreview()
                override fun onReset() = make().onReset()
            }
        }
    }
