/*
 * A Room row for the folders table, one per folder path, with its file count.
 */
package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "folders")
data class FolderEntity(
    @PrimaryKey val folderPath: String,
    val folderName: String,
    val fileCount: Int
)
