package files

import androidx.lifecycle.Observer
import app.ui.YourFilesLoader
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes the checked files of the page (YourFilesLoader), as a coroutine body. */
@Suppress("UNUSED_PARAMETER")
fun DeleteSelectedTask(viewModel: YourFilesViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { YourFilesLoader(viewModel).START_CONTENT_CREATOR() }

/** A LiveData observer running [block]. */
@Suppress("UNUSED_PARAMETER")
fun <T> LambdaObserver(kind: Int, block: (T) -> Any?): Observer<T> = Observer { block(it) }
