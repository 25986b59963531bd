package app.drive2

import app.drive.GoogleDriveRepository
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import kotlinx.coroutines.flow.catch

/** Tải thông tin dung lượng Google Drive và chuyển kết quả cho ViewModel. */
class LoadStorageInfoTask(private val viewModel: GoogleDriveViewModel) {
    suspend fun run() {
        val vm   = viewModel
        val repo = vm.repository as GoogleDriveRepository

        // The catch covers only upstream errors, so exceptions thrown by the collector still
        // propagate.
        repo.getStorageInfo()
            .catch { error -> StorageInfoErrorHandler(vm)(error) }
            .collect(StorageInfoCollector(vm))
    }
}
