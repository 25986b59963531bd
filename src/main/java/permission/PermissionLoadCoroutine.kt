/*
 * Loads files through the permission fragment's fileRepository, as a suspend block meant to be
 * launched in a coroutine.
 */
package permission

import com.quaravex.file_recovery_manager.features.permission.PermissionFragment
import kotlinx.coroutines.CoroutineScope

class PermissionLoadCoroutine(private val fragment: PermissionFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = fragment.fileRepository
        repository.loadFiles()
    }
}
