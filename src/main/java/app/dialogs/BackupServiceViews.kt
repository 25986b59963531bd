package app.dialogs

import android.widget.RelativeLayout
import android.widget.TextView
import binding.LanguageItemBinding

// The views of dialog_backup_service in binding.LanguageItemBinding kind 3 (rows first, second,
// third; labels first, second), under the names BackupServiceDialog and its observers read.

/** The Dropbox row. */
val LanguageItemBinding.btnCancel: RelativeLayout get() = clickAnim as RelativeLayout
/** The Google Drive row. */
val LanguageItemBinding.btnOk: RelativeLayout get() = divider as RelativeLayout
/** The OneDrive row. */
val LanguageItemBinding.btnOkTheme: RelativeLayout get() = languageCheck as RelativeLayout
val LanguageItemBinding.tvDropboxStatus: TextView get() = languageName as TextView
val LanguageItemBinding.tvGoogleStatus: TextView get() = languageIcon as TextView
