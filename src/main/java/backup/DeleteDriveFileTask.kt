package backup

import app.drive2.DeleteFileTask
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes one Drive file (app.drive2.DeleteFileTask), as a coroutine body. */
@Suppress("UNUSED_PARAMETER")
fun DeleteDriveFileTask(viewModel: GoogleDriveViewModel, fileId: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { DeleteFileTask(viewModel, fileId).run() }
