package screens

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.repository.FileType

/** Backup hub -> loading screen that scans one file type for a backup (backup = true). */
data class BackupNavigation(val fileType: FileType) : NavDirections {
    override val actionId: Int get() = R.id.action_backupFragment_to_loadingMelbeNexFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("fileType", fileType)
            putBoolean("backup", true)
        }
}
