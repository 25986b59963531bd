package app.dialogs

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of dialog_backup_service (the view role of the merged binding.LanguageItemBinding
 * kind 3), under the names BackupServiceDialog reads: btnCancel = Dropbox row, btnOk = Google
 * Drive row, btnOkTheme = OneDrive row, and the two status labels.
 */
class BackupServiceBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnCancel: RelativeLayout,
    @JvmField val btnOk: RelativeLayout,
    @JvmField val btnOkTheme: RelativeLayout,
    @JvmField val tvDropboxStatus: TextView,
    @JvmField val tvGoogleStatus: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
