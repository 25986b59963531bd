/*
 * Shows a blocking progress screen while files are recovered or deleted. The toolbar title is
 * built from the status and file type arguments. The screen watches the activity-scoped recovering
 * view model, pops itself once progress returns to ScanIdle, and swallows back presses until then.
 */
package com.quaravex.file_recovery_manager.features.melbenex.file_recovering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoadingFileBinding
import kotlinx.coroutines.launch
import app.ui.base.BaseBindingFragment as FileRecoveringBaseFragment
import recovering.FileRecoveringFragmentArgs
import app.recovery.state.ScanIdle
import androidx.navigation.fragment.findNavController

@AndroidEntryPoint
class FileRecoveringFragment : FileRecoveringBaseFragment<LoadingFileBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingFileBinding {
        return LoadingFileBinding.inflate(inflater, container, false)
    }

    override fun getFragmentName(): String
        = "file_recovering"
    /**
     * Scoped to the activity, so this screen reads the same progress that the detail and list
     * screens start.
     */
    private val viewModel: FileRecoveringViewModel by activityViewModels()
    private val args: FileRecoveringFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A statusType of "1" picks the recovered title and any other value picks the deleted one.
        // A fileType other than VIDEO, IMAGE or DOCUMENT falls to audios. For example, "1" with
        // IMAGE gives the recovered string filled with the photos label.
        binding.toolbar.title = when (args.statusType) {
            "1" -> when (args.fileType) {
                FileType.VIDEO -> getString(R.string.recovered, getString(R.string.videos))
                FileType.IMAGE -> getString(R.string.recovered, getString(R.string.photos))
                FileType.DOCUMENT -> getString(R.string.recovered, getString(R.string.documents))
                else -> getString(R.string.recovered, getString(R.string.audios))
            }

            else -> when (args.fileType) {
                FileType.VIDEO -> getString(R.string.deleted, getString(R.string.videos))
                FileType.IMAGE -> getString(R.string.deleted, getString(R.string.photos))
                FileType.DOCUMENT -> getString(R.string.deleted, getString(R.string.documents))
                else -> getString(R.string.deleted, getString(R.string.audios))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.result.collect { }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // progress is a StateFlow, so if it already holds ScanIdle when collection starts, the
            // screen pops at once.
            viewModel.progress.collect { if (it is ScanIdle) findNavController().popBackStack() }
        }

        showAdView(binding.adContainer, 5, null)
        // Back presses are ignored while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is enabled and does nothing, so it consumes back presses. It is
                // tied to the view lifecycle and is removed with the view.
                override fun handleOnBackPressed() {
                }
            }
        )
    }
}
