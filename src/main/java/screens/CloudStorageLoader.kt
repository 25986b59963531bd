package screens

import com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run when the cloud hub opens: checks the Google Drive session again (token expiry), so the
 * hub's status label and the Drive row's action follow the current sign-in. Dropbox checks its
 * stored credential when its view model starts.
 */
fun CloudStorageLoader(fragment: CloudStorageFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    fragment.googleDriveViewModel.refresh()
}
