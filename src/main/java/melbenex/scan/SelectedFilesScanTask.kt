/*
 * Turns the selected file entries into saved-file records. It builds one entity per selected file
 * from its size, name and modification time on disk, and publishes progress after each. It writes
 * the whole batch in one Room transaction, and only after every entity is built.
 */
package melbenex.scan

import androidx.room.withTransaction
import app.core.utils.ContextUtils
import app.files.dao.SaveScannedFilesAction
import app.storage.entity.SavedFileEntity
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import file.list.FileChild
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

class SelectedFilesScanTask(
    private val selectionFlow: MutableStateFlow<List<Any>>,
    private val model: FileRecoveringViewModel,
    private val type: FileType?
) {
    suspend fun run() {
        // Unselected children are skipped, and so is any element in the list that is not a
        // FileChild.
        val selectedFiles =
            selectionFlow.value.filterIsInstance<FileChild>().filter { it.isSelected }
                .map { it.fileItem }
        val savedFiles = selectedFiles.mapIndexed { index, file ->
            val f = File(file.path)
            // Without an explicit type, fall back to the type of the selected item
            val typeName = type?.name ?: file.fileType.name
            SavedFileEntity(
                fileSize = f.length(),
                filePath = ContextUtils.resolveRecoveryPath(model.context, typeName, f),
                fileName = f.name,
                timestamp = f.lastModified(),
                type = typeName
            ).also {
                delay(500)
                // With three files this publishes 1/3, 2/3 and 3/3; an empty selection publishes
                // nothing.
                model.mutableProgress.value = ScanProgress(index + 1, selectedFiles.size)
            }
        }
        // Running the save inside a transaction makes the batch all or nothing.
        model.fileDao.database.withTransaction {
            SaveScannedFilesAction(model.fileDao, savedFiles)()
        }
    }
}
