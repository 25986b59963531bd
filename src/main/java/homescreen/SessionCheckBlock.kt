/*
 * A navigation direction from home to the scan screen. It carries the file type and a backup flag,
 * which defaults to false.
 */
package homescreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.repository.FileType

/** Home to the scan (loading) screen for [fileType]. */
data class SessionCheckBlock(val fileType: FileType, val backup: Boolean = false) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_loadingMelbeNexFragment

    /**
     * A new Bundle is built on every read. The FileType goes in as a Serializable under "fileType"
     * and the flag under "backup", so the destination must read it back with those keys.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("fileType", fileType)
            putBoolean("backup", backup)
        }
}
