/*
 * A Room row for the saved_files table, keyed by file path, that records a file's name, type name,
 * size and modification time. Both secondary constructors map their differently ordered arguments
 * onto the primary one and leave savedAt at its default, the clock time at construction.
 */
package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "saved_files")
data class SavedFileEntity(
    @PrimaryKey val filePath: String,
    val fileName: String,
    val fileType: String,
    val fileSize: Long,
    val lastModified: Long,
    val savedAt: Long = System.currentTimeMillis() 
) {
    constructor(
        path: String,
        name: String,
        createdDate: Long,
        size: Long,
        fileType: String
    ) : this(
        filePath = path,
        fileName = name,
        fileType = fileType,
        fileSize = size,
        lastModified = createdDate
    )

    /** A recovered copy: its path, name, size, the original's time and the type name. */
    constructor(fileSize: Long, filePath: String, fileName: String, timestamp: Long, type: String) :
        this(filePath = filePath, fileName = fileName, fileType = type, fileSize = fileSize, lastModified = timestamp)
}
