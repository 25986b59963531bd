/*
 * Immutable browsing state. By default the path and stack are empty, it is not loading and there
 * is no error.
 */
package app.dropbox.actions

data class DropBoxUiState(
    val currentPath: String = "",
    val pathStack: List<String> = listOf(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
