package app.drive2

import app.drive.model.DriveFileItem

/** State of the Google Drive screen. */
interface UiState

/**
 * State of a file operation (create folder, delete, upload, download): Success, Error,
 * Downloading, Loading. Every operation state is also shown as a screen state.
 */
open class UnknownAuthStatus() : UiState {
    /** The idle operation state (no message). */
    constructor(@Suppress("UNUSED_PARAMETER") message: String?) : this()
}

object LoadingState : UnknownAuthStatus() {
    override fun toString(): String = "Loading"
}

object IdleState2 : UiState {
    override fun toString(): String = "Idle"
}

data class GoogleDriveError(val message: String) : UiState

/** Signed in: the open folder, its files and the folders above it (pathStack: id, name). */
data class GoogleDriveConnected(
    val currentFolderId: String = "root",
    val currentFolderName: String = "",
    val files: List<DriveFileItem> = emptyList(),
    val path: String = "",
    val isConverting: Boolean = false,
    val pathStack: List<Pair<String?, String>> = emptyList(),
    val accountName: String = ""
) : UiState {
    val folderId: String get() = currentFolderId
    val folderName: String get() = currentFolderName
    val currentFolder: String get() = currentFolderName

    /** The folders above the open one: (id, index, name). */
    val pathSegments: List<Triple<String?, Int, String>>
        get() = pathStack.mapIndexed { i, (id, name) -> Triple(id, i, name) }

    fun copy(folderId: String, folderName: String, pathStack: List<Pair<String?, String>>, path: String): GoogleDriveConnected =
        copy(currentFolderId = folderId, currentFolderName = folderName, pathStack = pathStack, path = path, isConverting = isConverting)
}

/** Called once sign-out has finished. */
fun interface Callback {
    fun invoke()
}
