/*
 * Lists photo or video scan results in a three-column paged grid, chosen by the navigation
 * arguments. onViewCreated titles the toolbar, wires the navigation and empty-state buttons, runs
 * setupViews, builds the paging adapter and sets up the grid with a custom span lookup. It then
 * starts an items collector and a state collector in the view lifecycle scope. onResume starts a
 * count coroutine in the same scope.
 */
package com.quaravex.file_recovery_manager.features.scan_preview

import ui.scanpreview.ScanPreviewPagingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda as ItemClickCallback
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.ui.binding.ScanPreviewBinding
import kotlinx.coroutines.launch
import layouts.EmptyLayoutBinding
import app.scanpreview.ScanPreviewActions
import app.scanpreview.ScanPreviewClickListener
import app.scanpreview.ScanPreviewCountCoroutine
import app.scanpreview.ScanPreviewFragmentArgs
import app.scanpreview.ScanPreviewFragmentBase
import app.scanpreview.ScanPreviewItemsCoroutine
import app.scanpreview.ScanPreviewStateCoroutine
import ui.PreviewSpanSizeLookup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class ScanPreviewFragment : ScanPreviewFragmentBase<ScanPreviewBinding>() {

    val previewStateDelegate = navArgs<ScanPreviewFragmentArgs>()

    val viewModel by viewModels<ScanPreviewViewModel>()

    lateinit var adapter: ScanPreviewPagingAdapter
    override fun getFragmentName(): String {
        // Each of the four listed types has its own screen name, and any other value reports the
        // all-files name.
        return when (previewStateDelegate.value.getFileType()) {
            FileType.IMAGE -> "recovered_photo_scr"
            FileType.VIDEO -> "recovered_video_scr"
            FileType.AUDIO -> "recovered_audio_scr"
            FileType.DOCUMENT -> "recovered_document_scr"
            else -> "recovered_all_files_scr"
        }
    }

    override fun onResume() {
        super.onResume()
        // A new count coroutine starts on every resume. It is cancelled only when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ScanPreviewCountCoroutine(this@ScanPreviewFragment)(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only IMAGE is titled photos, and every other type, AUDIO and DOCUMENT included, is
        // titled videos. Backup arguments use the backup_scan format and all others use recovered.
        binding.toolbar.title = if (previewStateDelegate.value.isBackup()) {
            if (previewStateDelegate.value.getFileType() == FileType.IMAGE) {
                getString(R.string.backup_scan, getString(R.string.photos))
            } else {
                getString(R.string.backup_scan, getString(R.string.videos))
            }
        } else {
            if (previewStateDelegate.value.getFileType() == FileType.IMAGE) {
                getString(R.string.recovered, getString(R.string.photos))
            } else {
                getString(R.string.recovered, getString(R.string.videos))
            }
        }
        binding.toolbar.setNavigationOnClickListener(ScanPreviewClickListener(this, 0))
        (binding.emptyLayout.button as MaterialButton).setOnClickListener(ScanPreviewClickListener(this, 1))

        // setupViews runs before adapter is assigned, so it must not read that lateinit field.
        setupViews()
        adapter = ScanPreviewPagingAdapter(
            ItemClickCallback(this, 8),
            ScanPreviewActions(this, 0),
            ScanPreviewActions(this, 1),
        )

        // RecyclerView setup
        binding.recycler.apply {
            // The grid has three spans per row, and PreviewSpanSizeLookup decides how many spans
            // each item takes. GridLayoutManager rejects any span size above 3.
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = PreviewSpanSizeLookup(this@ScanPreviewFragment, 1)
            }
            // Inside apply, the bare name adapter means the RecyclerView's own property. The
            // fragment's field therefore has to be named through this@ScanPreviewFragment.
            this.adapter = this@ScanPreviewFragment.adapter
        }

        // Separate launches let the two collectors run side by side. Both are cancelled with the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            ScanPreviewItemsCoroutine(this@ScanPreviewFragment)(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ScanPreviewStateCoroutine(this@ScanPreviewFragment)(this)
        }
        bindAdBanner(binding.frame, 1, null)
    }


    /**
     * The lookups go banner frame, layout_empty, rv_scan_preview, then toolbar, with id updated
     * before each one, so the exception names the first view missing.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScanPreviewBinding {
        val view = inflater.inflate(R.layout.fragment_scan_preview, container, false)
        var id = R.id.ads_frame_banner_preview
        val frame = ViewBindings.findChildViewById(view, R.id.ads_frame_banner_preview) as FrameLayout?
        if (frame != null) {
            id = R.id.layout_empty
            val emptyView = ViewBindings.findChildViewById<View>(view, R.id.layout_empty)
            if (emptyView != null) {
                val emptyLayout = EmptyLayoutBinding.bind(emptyView)
                id = R.id.rv_scan_preview
                val recycler = ViewBindings.findChildViewById(view, R.id.rv_scan_preview) as RecyclerView?
                if (recycler != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                    if (toolbar != null) {
                        return ScanPreviewBinding(view as ConstraintLayout, frame, emptyLayout, recycler, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
