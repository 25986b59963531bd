package app.drive2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.auth.AuthErrorState
import app.auth.PendingAdItem
import app.auth.SignedOutState
import app.drive.GoogleDriveRepository
import com.google.api.services.drive.model.About
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// The view model's jobs in the form it launches them: (view model, arguments, completion).

/** Maps the sign-in session onto the screen: signed in opens the top folder and the quota. */
fun InitJob(viewModel: GoogleDriveViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.cloudAuthService.sessionStateFlow.collect { session ->
        when (session) {
            is PendingAdItem -> {
                viewModel.mutableIsSignedIn.value = true
                if (viewModel.mutableUiState.value !is GoogleDriveConnected) {
                    viewModel.mutableUiState.value = GoogleDriveConnected(accountName = viewModel.cloudAuthService.accountLabel.value)
                    viewModel.openFolder(null)
                    viewModel.loadFolders()
                }
            }
            is SignedOutState -> {
                viewModel.mutableIsSignedIn.value = false
                viewModel.mutableUiState.value = IdleState2
            }
            is AuthErrorState -> {
                viewModel.mutableIsSignedIn.value = false
                viewModel.mutableUiState.value = ErrorState(session.message)
            }
        }
    }
}

/** Hands a consent screen the authorization needs (an IntentSender) to the view model. */
fun LoadAccountJob(viewModel: GoogleDriveViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.cloudAuthService.errorMessageFlow.collect { pending ->
        if (pending is android.content.IntentSender) IntentSenderSetter(viewModel, null).invoke(pending, null)
    }
}

/** Checks the session again (token expiry); the session flow updates the screen. */
fun RefreshJob(viewModel: GoogleDriveViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.cloudAuthService.checkSession()
}

fun RefreshTokenCoroutine(viewModel: GoogleDriveViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    RefreshTokenCoroutine(viewModel).run()
}

fun RequestSignInCoroutine(viewModel: GoogleDriveViewModel, activity: FragmentActivity?, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    if (activity != null) RequestSignInCoroutine(viewModel, activity).run()
}

/** Loads the account's storage quota. */
fun LoadFilesTask(viewModel: GoogleDriveViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    LoadStorageInfoTask(viewModel).run()
}

/** Opens folderId (null: My Drive's top level), keeping the folders above it for "back". */
fun RefreshFilesCoroutine(viewModel: GoogleDriveViewModel, folderId: String?, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val before = viewModel.mutableUiState.value as? GoogleDriveConnected
    val stack = when {
        folderId == null || before == null -> emptyList()
        before.pathStack.any { it.first == folderId } -> before.pathStack.takeWhile { it.first != folderId }
        before.currentFolderId == folderId -> before.pathStack
        else -> before.pathStack + (before.currentFolderId to before.currentFolderName)
    }
    if (before == null) viewModel.mutableUiState.value = GoogleDriveConnected()
    RefreshFilesCoroutine(viewModel, folderId ?: "root").run()
    val after = viewModel.mutableUiState.value
    if (after is GoogleDriveConnected) {
        // The reload names the folder from the list it replaces; a folder opened again (back, refresh) keeps its name.
        val name = if (before != null && before.currentFolderId == folderId) before.currentFolderName
            else before?.pathStack?.firstOrNull { folderId != null && it.first == folderId }?.second ?: after.currentFolderName
        viewModel.mutableUiState.value = after.copy(
            currentFolderName = name,
            pathStack = stack,
            path = (stack.drop(1).map { it.second } + name).filter { it.isNotEmpty() }.let { if (folderId == null) "" else it.joinToString("/") }
        )
    }
}

fun CreateFolderTask(viewModel: GoogleDriveViewModel, folderName: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val state = viewModel.mutableUiState.value
    CreateFolderTask(viewModel, folderName, (state as? GoogleDriveConnected)?.folderId ?: "root").run()
}

fun DeleteFileTask(viewModel: GoogleDriveViewModel, fileId: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    DeleteFileTask(viewModel, fileId).run()
}

fun HandleSignInIntentCoroutine(viewModel: GoogleDriveViewModel, intent: Intent, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    HandleSignInIntentCoroutine(viewModel, intent).run()
}

fun OnDoneCoroutine(callback: Callback): Any = callback.invoke()

/**
 * Puts the storage quota ("used / limit", "∞" without a limit) into the folder-name line; the
 * StorageQuotaCollector role (that Java copy waits for app.ui3.UiHelpers.formatFileSize).
 */
fun StorageInfoCollector(viewModel: GoogleDriveViewModel): FlowCollector<About> = FlowCollector { about ->
    val used = about.storageQuota?.usage ?: 0L
    val limit = about.storageQuota?.limit ?: 0L
    val format = { n: Long -> app.ui3.UiHelpers.formatFileSize(n) }
    viewModel.mutableFolderName.value = format(used) + " / " + (if (limit > 0) format(limit) else "\u221e")
}

/** The repository the Drive jobs use. */
val GoogleDriveViewModel.driveRepository: GoogleDriveRepository get() = repository as GoogleDriveRepository
