/*
 * Moves the recovering screen's arguments through a Bundle: toBundle and fromBundle use the same
 * three keys, so a key renamed in one must be renamed in the other.
 */
package recovering

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaravex.file_recovery_manager.data.repository.FileType

/**
 * Arguments of fileRecoveringFragment (nav_graph): the file type (ALL by default), status_type
 * ("1" = recovering, anything else = deleting) and the backup name, both optional.
 */
data class FileRecoveringFragmentArgs(
    val fileType: FileType = FileType.ALL,
    val statusType: String? = null,
    val backupName: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("fileType", fileType)
        putString("status_type", statusType)
        putString("backupName", backupName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileRecoveringFragmentArgs {
            // Lets getSerializable resolve the FileType class when it reads the value back.
            bundle.classLoader = FileRecoveringFragmentArgs::class.java.classLoader
            // An absent fileType key gives ALL, but a key present with a null value reaches the
            // throw below, e.g. an empty Bundle() yields ALL while putSerializable("fileType",
            // null) fails.
            @Suppress("DEPRECATION")
            val type = if (bundle.containsKey("fileType")) bundle.getSerializable("fileType") as FileType? else FileType.ALL
            return FileRecoveringFragmentArgs(
                type ?: throw IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value."),
                bundle.getString("status_type"),
                bundle.getString("backupName")
            )
        }
    }
}
