/*
 * Reacts to detail view model states: a finished delete refreshes the data, an error shows its
 * message as a toast, and other states do nothing.
 */
package app.filedetail

import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FileDetailFragment.observeDetailState() {
    fileDetailViewModel.state.collectLatest { state ->
        when (state) {
            is DeleteSuccess -> refreshData()
            is ErrorState -> context?.showCustomShortToast(state.message)
            else -> Unit
        }
    }
}
