/*
 * Forwards each auth status to a new DropBoxEventHandler. collectLatest cancels an unfinished
 * handler once a newer status arrives.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.flow.collectLatest

class AuthStatusObserver(
    private val model: DropBoxViewModel,
) {
    suspend fun observe() {
        model.cloudAuthService.authStatusFlow
            .collectLatest { DropBoxEventHandler(model, null).invoke(it, null) }
    }
}
