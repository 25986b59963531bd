package app.dialogs

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel

/** The Drive view model under the getter name the Kotlin helpers call. */
fun BackupServiceDialog.getGoogleDriveViewModel(): GoogleDriveViewModel = googleDriveViewModel
