/*
 * Forwards each passwordInputFlow value to a new SearchTextUpdater. collectLatest cancels an
 * unfinished update when a newer value arrives.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.flow.collectLatest

class LoadingObserver(
    private val model: DropBoxViewModel,
) {
    suspend fun observe() {
        model.cloudAuthService.passwordInputFlow
            .collectLatest { SearchTextUpdater(model, null).invoke(it, null) }
    }
}
