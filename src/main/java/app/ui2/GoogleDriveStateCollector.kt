/*
 * Collects the Google Drive UI state flow for the cloud storage fragment and passes each value to
 * an AuthErrorState handler. With collectLatest, work still running for an older value is
 * cancelled once a newer one arrives.
 */
package app.ui2

import com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment
import kotlinx.coroutines.flow.collectLatest

class GoogleDriveStateCollector(
    private val fragment: CloudStorageFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit{
    /** The launch form: (fragment, completion); the completion is the coroutine's own. */
    constructor(fragment: CloudStorageFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect(){
        fragment.googleDriveViewModel.uiState.collectLatest(
            AuthErrorState(fragment))
    }
}
