/*
 * Restores the saved cloud session on the IO dispatcher, then calls the provider, which runs only
 * if the restore returns without throwing.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadFilesCoroutine(
    private val model: DropBoxViewModel,
    private val provider: DropBoxFragmentProvider
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            model.cloudAuthService.restoreSession()
        }
        provider.invoke()
    }
}
