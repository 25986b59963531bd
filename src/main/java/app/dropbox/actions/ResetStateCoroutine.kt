package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resets the view model state, then runs [LoadFilesCoroutine].
 *
 * @property model The view model.
 * @property provider Invoked when the reset finishes or fails.
 */
internal class ResetStateCoroutine(
    private val model: DropBoxViewModel,
    private val provider: DropBoxFragmentProvider
) {
    suspend fun run() {
        try {
            model.selectableItems.value = emptyList()
            model.files.value = emptyList()
            model.searchQuery.value = ""
            model.selection.value = emptyList()
            model.isSelectionMode.value = false
            model.currentFolder.value = DropBoxUiState()
            // The catch sets this same state, so the provider sees it whether loading succeeds or
            // throws.
            model.accountState.value = SessionCheckBlock
            withContext(Dispatchers.Main) {
                LoadFilesCoroutine(model, provider).run()
            }
        } catch (e: Exception) {
            model.accountState.value = SessionCheckBlock
            withContext(Dispatchers.Main) {
                provider.invoke()
            }
        }
    }
}
