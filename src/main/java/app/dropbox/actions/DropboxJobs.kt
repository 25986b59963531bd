/*
 * Wraps each Dropbox view-model job as a suspending CoroutineScope block, arguments first, then
 * the view model, then a completion, so a coroutine builder can take it directly. Each block
 * builds and runs its job class only when the coroutine runs the block.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The view model's jobs in the form it launches them: (arguments, view model, completion).

fun AccountCheckJob(model: DropBoxViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    AccountCheckJob(model).run()
}

fun FileListRefreshTask(model: DropBoxViewModel, path: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    FileListRefreshTask(model, path).execute()
}

fun StorageUsageTask(model: DropBoxViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    StorageUsageTask(model).execute()
}

/**
 * The view model passes query, model, path, but the job class takes path, model, query, so the
 * first and last arguments swap places here; keep both orders in step when changing either side.
 */
fun LoadDirectoryCoroutine(query: String, model: DropBoxViewModel, path: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    LoadDirectoryCoroutine(path, model, query).run()
}

fun AuthStatusObserver(model: DropBoxViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    AuthStatusObserver(model).observe()
}

fun LoadingObserver(model: DropBoxViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    LoadingObserver(model).observe()
}
