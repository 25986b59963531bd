/*
 * Shows all scan results as a two-column grid of categories above a banner frame. onViewCreated
 * wires the toolbar's navigation click and builds the category adapter around a callback bound to
 * this fragment. It then runs setupViews, attaches the adapter to the recycler, and observes the
 * view model's resultCounts for the life of the view. The binding keeps only the banner frame,
 * recycler and toolbar.
 */
package com.quaravex.file_recovery_manager.features.scan_preview

import ui.scanpreview.ScanCategoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda as ItemClickCallback
import com.quaravex.file_recovery_manager.features.scan_preview.viewmodel.ScanPreviewAllViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.FrameRecyclerToolbarBinding
import app.scanpreview.FunctionObserver as ResultObserver
import app.scanpreview.ScanPreviewAllCallback
import app.scanpreview.ScanPreviewAllFragmentBase
import app.recovery.ui.ClickHandler
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class ScanPreviewAllFragment : ScanPreviewAllFragmentBase<FrameRecyclerToolbarBinding>() {

    private val viewModel by viewModels<ScanPreviewAllViewModel>()

    /**
     * This field is lateinit, so reading it before onViewCreated assigns it throws
     * UninitializedPropertyAccessException. It is assigned before setupViews runs and before the
     * observer below is registered.
     */
    lateinit var scanAllPreviewAdapter: ScanCategoryAdapter
    override fun getFragmentName(): String {
        return "recovered_all_files_scr"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 4))
        scanAllPreviewAdapter = ScanCategoryAdapter(ScanPreviewAllCallback(this, 0))
        setupViews()
        binding.recycler.apply {
            adapter = scanAllPreviewAdapter
            layoutManager = GridLayoutManager(this@ScanPreviewAllFragment.context, 2)
        }
        // The observer is tied to viewLifecycleOwner, not the fragment, so it ends when the view
        // is destroyed. A recreated view then registers a fresh observer instead of adding a
        // second one.
        viewModel.resultCounts.observe(viewLifecycleOwner, ResultObserver(ItemClickCallback(this, 6), 0))
        bindAdBanner(binding.frame, 1, null)

    }

    /**
     * Five views must be present. imageView2 and tv_scan_complete are only checked and never
     * stored in the binding, so removing either from the layout still makes this throw. id
     * advances with each lookup in the order banner frame, imageView2, rvFileAllPreview, toolbar,
     * tv_scan_complete, so the exception names the first view missing.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameRecyclerToolbarBinding {
        val view = inflater.inflate(R.layout.fragment_scan_preview_all, container, false)
        var id = R.id.ads_frame_banner_all_preview
        val frame = ViewBindings.findChildViewById(view, R.id.ads_frame_banner_all_preview) as FrameLayout?
        if (frame != null) {
            id = R.id.imageView2
            if (ViewBindings.findChildViewById(view, R.id.imageView2) as ImageView? != null) {
                id = R.id.rvFileAllPreview
                val recycler = ViewBindings.findChildViewById(view, R.id.rvFileAllPreview) as RecyclerView?
                if (recycler != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                    if (toolbar != null) {
                        id = R.id.tv_scan_complete
                        if (ViewBindings.findChildViewById(view, R.id.tv_scan_complete) as TextView? != null) {
                            return FrameRecyclerToolbarBinding(view as ConstraintLayout, frame, recycler, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


}
