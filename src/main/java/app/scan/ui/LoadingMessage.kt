/*
 * Loading state that carries the progress text and the current file path.
 */
package app.scan.ui

data class LoadingMessage(
    val message: String,
    val currentFile: String
) : LoadingUiState.Loading() {
    override fun toString(): String = "Loading(message=$message, currentFile=$currentFile)"
}
