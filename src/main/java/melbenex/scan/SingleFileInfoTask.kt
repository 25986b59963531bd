/*
 * Builds one saved-file record for a single file under a given type name and stores it. Progress
 * is reported as complete before the write starts.
 */
package melbenex.scan

import androidx.room.withTransaction
import app.files.dao.SaveScannedFileAction
import app.storage.entity.SavedFileEntity
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import kotlinx.coroutines.delay
import java.io.File
import app.core.utils.ContextUtils

class SingleFileInfoTask(
    private val viewModel: FileRecoveringViewModel,
    private val file: File,
    private val typeName: String
) {
    suspend fun run() {
        val f = File(file.path)
        val savedFile = f.let { file ->
            SavedFileEntity(
                fileSize = file.length(),
                filePath = ContextUtils.resolveRecoveryPath(viewModel.context, typeName, file),
                fileName = file.name,
                timestamp = file.lastModified(),
                type = typeName
            )
        }
        // Progress is set to 1 of 1 after this fixed pause, before the database write begins.
        delay(500)
        viewModel.mutableProgress.value = ScanProgress(1, 1)
        // The transaction rolls back the save if it throws.
        viewModel.fileDao.database.withTransaction {
            SaveScannedFileAction(viewModel.fileDao, savedFile)()
        }
    }
}
