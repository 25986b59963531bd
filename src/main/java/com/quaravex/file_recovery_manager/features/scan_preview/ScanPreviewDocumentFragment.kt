/*
 * Lists audio or document scan results in a single-column paged list, chosen by the file type in
 * the navigation arguments. onViewCreated titles the toolbar, wires the toolbar and empty-state
 * buttons, builds and attaches the paging adapter, and starts two collectors in the view lifecycle
 * scope. onResume starts a count update in that same scope. The companion method navigates onward
 * with the current file type and a given path.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda as ItemClickCallback
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewDocumentViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import databinding.DocumentPreviewBinding
import kotlinx.coroutines.launch
import layouts.EmptyLayoutBinding
import app.scanpreview.updateDocumentCount
import app.scanpreview.collectDocumentFlow
import app.scanpreview.collectDocumentState
import app.scanpreview.ActionToMelbeNex as OpenDocumentPreviewAction
import app.scanpreview.ScanPreviewFragmentArgs as ScanPreviewDocumentArgs
import app.scanpreview.ScanPreviewDocumentClickListener
import app.scanpreview.ScanPreviewDocumentFragmentBase
import app.scanpreview.ScanPreviewFragmentProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class ScanPreviewDocumentFragment : ScanPreviewDocumentFragmentBase<DocumentPreviewBinding>() {
    /**
     * The arguments are kept as the Lazy from navArgs rather than delegated, so code reads them
     * through .value. They are read from the fragment's arguments on first access.
     */
    val previewStateDelegate = navArgs<ScanPreviewDocumentArgs>()

    val viewModel by viewModels<ScanPreviewDocumentViewModel>()

    lateinit var documentPreviewAdapter: ScanPreviewPagingAdapter
    override fun getFragmentName(): String {
        // Only AUDIO maps to the audio screen name. Every other type, DOCUMENT included, reports
        // the document name.
        return if (previewStateDelegate.value.getFileType() == FileType.AUDIO) {
            "recovered_audio_scr"
        } else {
            "recovered_document_scr"
        }
    }

    override fun onResume() {
        super.onResume()
        // This launches on every resume, so each return to the screen starts a new count update.
        // The update is cancelled when the view is destroyed, not on pause.
        viewLifecycleOwner.lifecycleScope.launch {
            updateDocumentCount(this@ScanPreviewDocumentFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Backup arguments use the backup_scan format and all others use recovered. The type only
        // picks audios or documents, and any non-AUDIO type is shown as documents.
        binding.toolbar.title = if (previewStateDelegate.value.isBackup()) {
            if (previewStateDelegate.value.getFileType() == FileType.AUDIO) {
                getString(R.string.backup_scan, getString(R.string.audios))
            } else {
                getString(R.string.backup_scan, getString(R.string.documents))
            }
        } else {
            if (previewStateDelegate.value.getFileType() == FileType.AUDIO) {
                getString(R.string.recovered, getString(R.string.audios))
            } else {
                getString(R.string.recovered, getString(R.string.documents))
            }
        }
        binding.toolbar.setNavigationOnClickListener(ScanPreviewDocumentClickListener(this, 0))
        // This runs while documentPreviewAdapter is still unassigned, so setupViews must not read
        // that field or it throws UninitializedPropertyAccessException.
        setupViews()
        (binding.emptyLayout.button as MaterialButton).setOnClickListener(ScanPreviewDocumentClickListener(this, 1))
        documentPreviewAdapter = ScanPreviewPagingAdapter(
            ItemClickCallback(this, 7),
            ScanPreviewFragmentProvider(this, 0),
            ScanPreviewFragmentProvider(this, 1)
        )
        binding.recycler.apply {
            adapter = documentPreviewAdapter
            layoutManager = LinearLayoutManager(this@ScanPreviewDocumentFragment.context)
        }
        // Each collector gets its own launch so the two run side by side. Inside one coroutine,
        // the second call would not start until the first returned.
        viewLifecycleOwner.lifecycleScope.launch {
            collectDocumentFlow(this@ScanPreviewDocumentFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectDocumentState(this@ScanPreviewDocumentFragment)
        }
        bindAdBanner(binding.frame, 1, null)

    }

    /**
     * id follows each lookup in turn (banner frame, layout_empty, rvDocuments, toolbar), so the
     * exception names the first view missing.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DocumentPreviewBinding {
        val view = inflater.inflate(R.layout.fragment_scan_preview_document_fragment, container, false)
        var id = R.id.ad_frame_banner_preview_document
        val frame = ViewBindings.findChildViewById(view, R.id.ad_frame_banner_preview_document) as FrameLayout?
        if (frame != null) {
            id = R.id.layout_empty
            val emptyView = ViewBindings.findChildViewById<View>(view, R.id.layout_empty)
            if (emptyView != null) {
                val emptyLayout = EmptyLayoutBinding.bind(emptyView)
                id = R.id.rvDocuments
                val recycler = ViewBindings.findChildViewById(view, R.id.rvDocuments) as RecyclerView?
                if (recycler != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                    if (toolbar != null) {
                        return DocumentPreviewBinding(view as ConstraintLayout, frame, emptyLayout, recycler, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        @JvmStatic
        fun navigateToFileDetail(
            fragment: ScanPreviewDocumentFragment,
            path: String
        ) {
            val type = fragment.previewStateDelegate.value.getFileType()
            val action = OpenDocumentPreviewAction(type, path)
            NavHostFragment.findNavController(fragment).navigate(action)
        }
    }
}
