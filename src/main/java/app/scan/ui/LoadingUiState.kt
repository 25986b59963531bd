package app.scan.ui

/**
 * What the scan loading screen shows: Init before anything, a progress message (LoadingMessage),
 * Finished when the scan is done, Error, or PermissionRequired when storage access is missing.
 */
abstract class LoadingUiState {
    /** A progress message; LoadingMessage is the one kind. */
    abstract class Loading : LoadingUiState()

    data class Success(val files: List<Any>) : LoadingUiState()

    object Finished : LoadingUiState() {
        override fun toString() = "Finished"
    }

    object Error : LoadingUiState() {
        override fun toString() = "Error"
    }

    object PermissionRequired : LoadingUiState() {
        override fun toString() = "PermissionRequired"
    }

    companion object {
        @JvmField
        val Init: LoadingUiState = InitState.INSTANCE
    }
}
