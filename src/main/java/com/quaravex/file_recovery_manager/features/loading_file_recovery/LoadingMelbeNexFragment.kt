/*
 * Shows the scan-progress screen for the single file type passed in the navigation arguments, and
 * leaves for the recovered-files screen once results exist. It sets the toolbar title from that
 * type, shows a bottom banner ad and starts LoadingStateObserver. In parallel it collects the view
 * model's uiState. The first Success that carries files triggers one navigation that forwards the
 * same fileType. The isFirstLaunch flag is a fragment field, so it keeps its value when the view
 * is rebuilt.
 */
package com.quaravex.file_recovery_manager.features.loading_file_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quaravex.file_recovery_manager.ads.AdInlineType
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoadingFileBinding
import files.FileAdapter
import kotlinx.coroutines.launch
import app.scan.ui.HiltFragmentBase
import app.scan.ui.LoadingMelbeNexFragmentArgs
import app.scan.ui.LoadingUiState
import app.scan.ui.LoadingStateObserver

@AndroidEntryPoint
class LoadingMelbeNexFragment : HiltFragmentBase<LoadingFileBinding>() {

    /**
     * Scoped to this fragment; the default SavedStateHandle gets the fragment's arguments, which
     * is where the view model reads its "fileType" key.
     */
    val viewModel: LoadingMelbeNexViewModel by viewModels()
    val args by navArgs<LoadingMelbeNexFragmentArgs>()


    var adapter: FileAdapter? = null

    /**
     * Starts true and is set false by the first navigation or by any state other than Loading and
     * Success. Once it is false, later Success states never navigate. When the user comes back,
     * the rebuilt view gets the cached Success again, and this flag stops a second jump.
     */
    var isFirstLaunch = true

    /**
     * The screen name follows the type, e.g. VIDEO gives "scan_videos_scr"; ALL and any unlisted
     * type give the all-files name.
     */
    override fun getFragmentName() = when (args.fileType) {
        FileType.IMAGE -> "scan_photos_scr"
        FileType.AUDIO -> "scan_audios_scr"
        FileType.VIDEO -> "scan_videos_scr"
        FileType.DOCUMENT -> "scan_documents_scr"
        else -> "scan_all_files_scr"
    }

    /**
     * Drops the adapter reference when the view goes, so it does not hold on to views from a
     * destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear adapter
        adapter = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingFileBinding = LoadingFileBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Toolbar
        when (args.fileType) {
            // Only these five types set a title; any other type keeps the layout's default title.
            FileType.ALL -> binding.toolbar.title = getString(R.string.scan_all_files)
            FileType.IMAGE -> binding.toolbar.title = getString(R.string.photo_recovery)
            FileType.AUDIO -> binding.toolbar.title = getString(R.string.scan_audios)
            FileType.VIDEO -> binding.toolbar.title = getString(R.string.scan_videos)
            FileType.DOCUMENT -> binding.toolbar.title = getString(R.string.scan_documents)
            else -> {}
        }

        // Banner Ad với container riêng
        showAdView(binding.adContainer, AdInlineType.BANNER_BOTTOM)


        // The scan's progress, then the preview screen of the type once it has finished.
        viewLifecycleOwner.lifecycleScope.launch { LoadingStateObserver(this@LoadingMelbeNexFragment).observe() }

        // Tied to the view lifecycle, so collection stops in onDestroyView and restarts with the
        // next view. StateFlow hands over its current value straight away on each restart.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is LoadingUiState.Loading -> {
                        // Chỉ update stats
                    }

                    is LoadingUiState.Success -> {
                        // ✅ Chỉ navigate lần đầu khi mới vào fragment
                        if (isFirstLaunch && state.files.isNotEmpty()) {
                            // Cleared before navigate so that a repeated Success cannot start a
                            // second navigation.
                            isFirstLaunch = false
                            val action =
                                LoadingMelbeNexFragmentDirections.actionLoadingMelbeNexFragmentToFileRecoveredFragment(
                                    args.fileType
                                )
                            findNavController().navigate(action)

                        }
                    }

                    is LoadingUiState.Error -> {
                        // An error ends the first-launch window, so a Success arriving after it
                        // does not navigate.
                        isFirstLaunch = false
                    }

                    else -> {
                        // Init and PermissionRequired land here too, and they also block later
                        // automatic navigation.
                        isFirstLaunch = false
                    }
                }
            }
        }
    }
}
