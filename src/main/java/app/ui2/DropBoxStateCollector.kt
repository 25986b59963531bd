package app.ui2

import com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment
import kotlinx.coroutines.flow.collectLatest

class DropBoxStateCollector(
    private val fragment: CloudStorageFragment
) {
    /**
     * collectLatest cancels the handler for a state when a newer state arrives.
     */
    suspend fun collect() {
        fragment.dropBoxViewModel.value.accountStateFlow.collectLatest(
            FileTypeSwitchMap(fragment)
        )
    }
}
