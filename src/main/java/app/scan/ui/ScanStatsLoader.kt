/*
 * Feeds the loading screen's UI state from the file database and the repository's scan progress.
 * load builds two Room flows over the files table, a row count and one randomly picked row. Each
 * is filtered by the model's file type unless that type is null or ALL, and both are combined with
 * the progress flow. Each combined emission writes a LoadingMessage, Finished or Error into the
 * model's mutable UI state, and the call suspends while collecting.
 */
package app.scan.ui

import app.files.dao.FileQueryTask
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import app.drive.SyncProgress
import app.storage.entity.FileEntity

class ScanStatsLoader(
    private val model: LoadingMelbeNexViewModel
) {
    suspend fun load() {
        // Start time for the five-second minimum display that is enforced on completion.
        val startTime = System.currentTimeMillis()
        val repository = model.fileRepository
        val type = model.fileType

        // Room re-runs these queries whenever the files table changes, so the count rises as the
        // scan inserts rows.
        val totalCountFlow = if (type != null && type != FileType.ALL) {
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM files WHERE type = ?", 1)
            val typeName: String? = type.name
            if (typeName == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, typeName)
            }
            CoroutinesRoom.createFlow(repository.fileDao.database, false, arrayOf("files"), FileQueryTask(repository.fileDao, query, 2))
        } else {
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM files", 0)
            CoroutinesRoom.createFlow(repository.fileDao.database, false, arrayOf("files"), FileQueryTask(repository.fileDao, query, 1))
        }

        val progressFlow = repository.progressFlow.asSharedFlow()

        val latestFileFlow = if (type != null && type != FileType.ALL) {
            val typeName = type.name
            // A random row supplies the path shown under the count, and it can change each time
            // the table changes.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE type = ? ORDER BY RANDOM() LIMIT 1", 1)
            query.bindString(1, typeName)
            CoroutinesRoom.createFlow(repository.fileDao.database, false, arrayOf("files"), FileQueryTask(repository.fileDao, query, 7))
        } else {
            val query = RoomSQLiteQuery.acquire("SELECT * FROM files ORDER BY RANDOM() LIMIT 1", 0)
            CoroutinesRoom.createFlow(repository.fileDao.database, false, arrayOf("files"), FileQueryTask(repository.fileDao, query, 6))
        }

        // combine emits nothing until all three flows have produced a value, then emits again on
        // each new value from any of them.
        combine(totalCountFlow, progressFlow, latestFileFlow) { totalCount, result, latestFile ->
            val foundText = totalCount.toString()
            // Until any row exists, the scanning placeholder string is shown as the path.
            val currentPath = (latestFile as FileEntity?)?.path ?: model.context.getString(R.string.optimization_data_scanning)

            when (result.progress) {
                SyncProgress.SCANNING -> {
                    model.mutableUiState.value = LoadingMessage(
                        "$foundText ${model.getFileTypeLabel()}",
                        currentPath
                    )
                }
                SyncProgress.COMPLETED -> {
                    // Keep the loading screen up for at least five seconds from the start
                    val elapsed = System.currentTimeMillis() - startTime
                    // For example, completion at 1200 ms leaves 3800 ms to wait, while at 6000 ms
                    // the result is clamped to 0 and Finished follows at once.
                    val remaining = (5000L - elapsed).coerceAtLeast(0L)
                    // Written before the wait so that the final count stays visible during it.
                    model.mutableUiState.value = LoadingMessage(
                        "$foundText ${model.getFileTypeLabel()}",
                        currentPath
                    )
                    if (remaining > 0) {
                        delay(remaining)
                    }
                    model.mutableUiState.value = LoadingUiState.Finished
                }
                else -> {
                    // Any progress value other than SCANNING or COMPLETED ends loading with Error.
                    model.mutableUiState.value = LoadingUiState.Error
                }
            }
        }.collectLatest { }
    }
}
