/*
 * Pushes each entry list the view model emits into the fragment's adapter. collectLatest abandons
 * an unfinished submission once a newer list arrives.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import kotlinx.coroutines.flow.collectLatest

class FileListCollector(
    private val fragment: MelbeNexFragment
) {
    suspend fun collect() {
        fragment.viewModel.items.collectLatest(FileListUpdateCollector(fragment)::emit)
    }
}
