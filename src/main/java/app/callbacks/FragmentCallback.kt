package app.callbacks

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.SignInContinuation
import app.dialogs.ThemePickerCallback
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.backup.backup.BackupFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment

/**
 * The backup hub's answer to the backup-service dialog (Drive chosen, Dropbox chosen, not Pro:
 * open that screen) and the Drive screen's answer to the new-folder dialog.
 */
class FragmentCallback private constructor(private val fragment: Fragment) : ThemePickerCallback, SignInContinuation {
    constructor(fragment: BackupFragment) : this(fragment as Fragment)
    constructor(fragment: GoogleDriveFragment) : this(fragment as Fragment)

    private fun open(destination: Int) = NavHostFragment.findNavController(fragment).navigate(destination)

    override fun onSaved() = open(R.id.googleDriveFragment)
    override fun onReset() = open(R.id.dropBoxFragment)
    override fun onPreview() = open(R.id.upgradeProFragment)

    override fun onConfirm(name: String) = (fragment as GoogleDriveFragment).viewModel.createFolder(name)
}
