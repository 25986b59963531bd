package com.quaravex.file_recovery_manager.features.yourfiles.your_detail

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.detail.ActionYourFileDetailFragmentToFileRecoveringFragment
import app.detail.BaseHiltFragment
import app.detail.DeleteCompletionLambda
import app.detail.YourFileDetailFragmentArgs
import app.notifications.collectLatest
import app.dialogs.FileRestoredDialog
import app.recovery.state.ScanIdle
import app.ui.binding.FileDetailBinding
import com.bumptech.glide.Glide
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * One saved (recovered) file of Your files: name, save time and size, the picture or the video,
 * and Share / Delete / Recover. Delete removes the file and its row and closes the screen with the
 * "file_deleted" result; Recover restores it again and shows the restored dialog.
 */
class YourFileDetailFragment : BaseHiltFragment<FileDetailBinding>() {
    val args: YourFileDetailFragmentArgs by navArgs()
    val viewModel: YourFileDetailViewModel by viewModels()

    /** Activity-scoped, the recovery the recover action starts; ViewStateCollector reads its progress. */
    val fileRecoveringViewModel: Lazy<FileRecoveringViewModel> =
        lazy { ViewModelProvider(requireActivity())[FileRecoveringViewModel::class.java] }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FileDetailBinding =
        FileDetailBinding.inflate(inflater, container)

    override fun getFragmentName(): String = when (args.fileType) {
        "VIDEO" -> "your_video_detail_scr"
        "IMAGE" -> "your_photo_detail_scr"
        else -> "your_file_detail_scr"
    }

    override fun onDestroyView() {
        binding.videoView.stopPlayback()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val file = File(args.filePath)
        val savedAt = if (args.timeSaved > 0) args.timeSaved else file.lastModified()
        val time = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(savedAt))
        val size = Formatter.formatFileSize(requireContext(), file.length())
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            fileName.text = file.name
            fileInfo.text = getString(R.string.file_info, time, size)
            fileType.text = getString(R.string.file_type, args.fileType, "")
            when (args.fileType) {
                "VIDEO" -> {
                    preview.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    videoView.setVideoPath(file.absolutePath)
                    videoView.setMediaController(MediaController(videoView.context).apply { setAnchorView(videoView) })
                    videoView.start()
                }
                else -> {
                    preview.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                    Glide.with(this@YourFileDetailFragment).load(file)
                        .placeholder(R.drawable.img_pladeholder).error(R.drawable.img_pladeholder).into(preview)
                }
            }
            shareLayout.setOnClickListener { share(file) }
            deleteLayout.setOnClickListener { viewModel.deleteFile(file.absolutePath) }
            recoveryLayout.setOnClickListener {
                // Same destination as the scan results' detail screen (FileDetailFragment).
                fileRecoveringViewModel.value.startRecovery(file, args.fileType)
                findNavController().navigate(ActionYourFileDetailFragmentToFileRecoveringFragment(if (args.fileType == "IMAGE") FileType.IMAGE else FileType.VIDEO))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest(DeleteCompletionLambda(this@YourFileDetailFragment, null))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            fileRecoveringViewModel.value.progress.filterNotNull().collect {
                // A finished recovery (progress back to idle) shows the restored sheet once.
                if (it is ScanIdle) {
                    FileRestoredDialog().show(childFragmentManager, "")
                    fileRecoveringViewModel.value.mutableProgress.value = null
                }
            }
        }
    }

    private fun share(file: File) {
        if (!file.exists()) {
            Toast.makeText(requireContext(), getString(R.string.file_not_found), Toast.LENGTH_SHORT).show()
            return
        }
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = if (args.fileType == "VIDEO") "video/*" else if (args.fileType == "IMAGE") "image/*" else "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)))
    }
}
