package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaravex.file_recovery_manager.data.repository.FileType

/**
 * Only id is the primary key, so two rows may share a path.
 */
@Entity(tableName = "files")
data class FileEntity(
    @PrimaryKey val id: Long,
    val path: String,
    val name: String,
    val size: Long,
    val dateModified: Long,
    val type: FileType,
    val folderPath: String,
    val folderName: String
)
