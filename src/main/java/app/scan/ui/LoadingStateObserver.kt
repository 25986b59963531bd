/*
 * Turns the view model's UI states into screen updates and navigation for the loading fragment.
 * observe suspends while it collects uiState with collectLatest, so it must run in a coroutine
 * tied to the fragment, and it returns only when the flow completes or the coroutine is cancelled.
 * Progress states fill the binding's two text views. A finished state dismisses the adapter and
 * opens the preview that matches the file type in the arguments. An error leaves the screen.
 */
package app.scan.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.collectLatest

class LoadingStateObserver(
    private val fragment: LoadingMelbeNexFragment
) {
    suspend fun observe() {
        val viewModel = fragment.viewModel
        viewModel.uiState.collectLatest { state ->
            if (state is LoadingMessage) {
                fragment.isFirstLaunch = true
                fragment.binding.loadingText.text = state.message
                fragment.binding.loadingPath.text = state.currentFile
            } else if (state is LoadingUiState.Finished) {
                fragment.isFirstLaunch = false
                val adapter = fragment.adapter
                adapter?.dismiss()
                // Cleared after dismissal so that a later Finished state finds null and does not
                // dismiss the adapter again.
                fragment.adapter = null
                val args = fragment.args
                val fileType = args.fileType
                // ALL opens the combined preview with empty arguments. IMAGE and VIDEO share one
                // destination, and AUDIO and DOCUMENT share another, both taking the type and the
                // backup flag. Any other type stays on this screen.
                when (fileType) {
                    FileType.ALL -> {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.actionToScanPreviewAll, Bundle(), null)
                    }
                    FileType.IMAGE, FileType.VIDEO -> {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
                            LoadingMelbeNexFragmentDirections.ActionToScanPreview(fileType, args.backup)
                        )
                    }
                    FileType.AUDIO, FileType.DOCUMENT -> {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
                            LoadingMelbeNexFragmentDirections.ActionToScanPreviewDocument(fileType, args.backup)
                        )
                    }
                    else -> {}
                }
            } else if (state is LoadingUiState.Error) {
                fragment.isFirstLaunch = false
                // Error resets the flag and leaves the loading screen.
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
