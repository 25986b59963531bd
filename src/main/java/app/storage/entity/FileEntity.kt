package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaravex.file_recovery_manager.data.repository.FileType

@Entity(tableName = "files")
data class FileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @JvmField val path: String,
    val name: String,
    @JvmField val size: Long,
    @JvmField val dateModified: Long,
    @JvmField val type: FileType,
    @JvmField val folderPath: String,
    @JvmField val folderName: String
) {
    /** The scanner's form: a new row (id 0, Room assigns one) from what a file on disk tells. */
    constructor(filePath: String, fileName: String, fileSize: Long, lastModified: Long, type: FileType, folderPath: String, folderName: String) :
        this(0L, filePath, fileName, fileSize, lastModified, type, folderPath, folderName)

    /**
     * This is copied from id when the object is built, so an instance made with id 0 keeps 0 here.
     * fileName copies name the same way.
     */
    @JvmField val fileId: Long = id
    @JvmField val fileName: String = name
    val fileType: FileType get() = type
}
