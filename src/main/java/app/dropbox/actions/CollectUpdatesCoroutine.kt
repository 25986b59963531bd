/*
 * Passes every list from the view model's selectable-item flow to a new FileListUpdater;
 * collectLatest cancels an unfinished update when a newer list arrives.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import kotlinx.coroutines.flow.collectLatest

internal class CollectUpdatesCoroutine(
    private val fragment: DropBoxFragment
) {
    suspend fun run() {
        fragment.viewModel.selectableItemsFlow.collectLatest { items ->
            with(FileListUpdater(fragment)) {
                update(items)
            }
        }
    }
}
