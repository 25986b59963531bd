package backup

import app.dropbox.actions.DeleteItemJob
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The Dropbox delete dialog's job for one chosen entry (app.core.di.TaskHolder kind 17, the
 * dialog's onDelete, launches one per entry): deletes [path] on the server as the screen's delete does.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UploadTask(model: DropBoxViewModel, path: String, completion: Any?): suspend CoroutineScope.() -> Unit =
    { DeleteItemJob(model, path).run() }
