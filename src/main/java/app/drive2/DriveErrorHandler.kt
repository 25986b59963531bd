/*
 * Two error callbacks share one rule: auth errors reload the account, and other errors are shown
 * to the user.
 */
package app.drive2

import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/** Xử lý lỗi khi tải thông tin dung lượng. */
class StorageInfoErrorHandler(private val viewModel: GoogleDriveViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (viewModel.isAuthError(error)) {
            viewModel.reloadAccount()
        } else {
            // The error's own message is dropped here; only the generic text is stored.
            viewModel.mutableStorageError.value = viewModel.context.getString(R.string.unknown)
        }
    }
}

/** Xử lý lỗi tìm kiếm file. */
class SearchErrorHandler(private val viewModel: GoogleDriveViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (viewModel.isAuthError(error)) {
            viewModel.reloadAccount()
        } else {
            // Search failures go to the overall UI state, keeping the error message when it has
            // one.
            viewModel.mutableUiState.value = GoogleDriveError(
                error.message ?: viewModel.context.getString(R.string.failed_to_search_files)
            )
        }
    }
}
