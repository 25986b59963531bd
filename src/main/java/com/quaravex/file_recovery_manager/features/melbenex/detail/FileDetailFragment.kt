/*
 * Shows one file, given by a path passed as a navigation argument, with its name, date, size and
 * type, and either an inline video player or an image preview that opens the full-screen viewer.
 * Recover and delete go through a shared click listener, and share is handled here. The
 * activity-scoped recovering view model carries results back to the list screen. When a delete
 * finishes, refreshData posts a success result to that model and pops back.
 */
package com.quaravex.file_recovery_manager.features.melbenex.detail

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FileDetailBinding
import app.filedetail.FileDetailBaseFragment
import app.filedetail.FileDetailFragmentArgs
import app.filedetail.FileDetailClickListener
import app.filedetail.observeDetailState
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class FileDetailFragment : FileDetailBaseFragment<FileDetailBinding>() {

    val fileDetailViewModel: FileDetailViewModel by viewModels()
    /**
     * Scoped to the activity, so the recovering screen and the list screens read the same result
     * flows this screen writes to.
     */
    val fileRecoveringViewModel: FileRecoveringViewModel by activityViewModels()
    val args: FileDetailFragmentArgs by navArgs()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FileDetailBinding {
        return FileDetailBinding.inflate(inflater, container, false)
    }

    override fun getFragmentName(): String
        = when (args.fileType) {
            "VIDEO" -> "Recovered_video_detail_scr"
            "IMAGE" -> "Recovered_photo_detail_scr"
            else -> ""
        }

    override fun onDestroyView() {
        // Playback is stopped while the binding still holds the video view, before the base
        // class's teardown runs.
        binding.videoView.stopPlayback()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the path no longer exists, File.lastModified and File.length both return 0, so the
        // info line shows the epoch time and a zero size.
        val file = File(args.filePath)

        // Hide the recover action when opened from the your-files screen
        val previousDestination = findNavController().previousBackStackEntry?.destination
        // previousBackStackEntry is null when this screen is the back stack root, and then the
        // recover action stays visible.
        if (previousDestination?.id == R.id.yourFilesFragment) {
            binding.recoveryLayout.visibility = View.GONE
        }

        val lastModification = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
            .format(java.util.Date(file.lastModified()))
        val fileSize = Formatter.formatFileSize(requireContext(), file.length())

        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }

            fileName.text = file.name
            fileInfo.text = getString(R.string.file_info, lastModification, fileSize)
            fileType.text = getString(R.string.file_type, args.fileType, "")

            // Types other than VIDEO and IMAGE match neither branch, so the preview and video
            // views keep their layout visibility.
            when (args.fileType) {
                "VIDEO" -> {
                    preview.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    videoView.setVideoPath(file.absolutePath)
                    videoView.setMediaController(MediaController(videoView.context).apply {
                        setAnchorView(videoView)
                    })
                    // Playback begins as soon as the view is created, and the controller anchored
                    // to the video view supplies the on-screen controls.
                    videoView.start()
                }

                "IMAGE" -> {
                    preview.visibility = View.VISIBLE
                    videoView.visibility = View.GONE

                    Glide.with(this@FileDetailFragment)
                        .load(file)
                        .placeholder(R.drawable.img_pladeholder)
                        .error(R.drawable.img_pladeholder)
                        .into(preview)

                    preview.setOnClickListener {
                        // The absolute path becomes the image viewer's imagePath argument, which
                        // that screen loads again at full size.
                        findNavController().navigate(
                            FileDetailFragmentDirections.actionFileDetailToImageViewer(
                                file.absolutePath
                            )
                        )
                    }
                }
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            fileRecoveringViewModel.result.collect { }
        }

        with(binding) {
            recoveryLayout.setOnClickListener {
                // Recover and delete use the same listener class and are told apart only by the
                // integer passed to it.
                FileDetailClickListener(this@FileDetailFragment, 0).onClick(it)
            }
            shareLayout.setOnClickListener {
                shareFile(requireContext(), file)
            }
            deleteLayout.setOnClickListener {
                FileDetailClickListener(this@FileDetailFragment, 2).onClick(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeDetailState()
        }
    }

    /** The shown file is gone (deleted): back to the list. */
    fun refreshData() {
        // The scan list reloads on a delete result (it is shown again with this file gone).
        fileRecoveringViewModel.mutableResult.value = file.state.DeleteSuccess()
        // The result is written before popping, so the list screen, which shares the
        // activity-scoped model, already holds it when it returns to the front.
        findNavController().popBackStack()
    }
}
