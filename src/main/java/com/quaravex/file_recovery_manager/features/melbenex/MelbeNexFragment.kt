/*
 * Shows one type of recovered files as a three-column grid grouped under headers, with select-all,
 * backup, delete, recover and sort actions. createBinding checks each required view and fails on
 * the first absent one. onViewCreated wires the toolbar, checkbox, adapter and action rows, then
 * starts collectors that keep the list, checkbox and recover row in step with MelbeNexViewModel.
 * Further collectors react to delete and recovery results from the activity-scoped
 * FileRecoveringViewModel. Selection lives in MelbeNexViewModel: the adapter and the select-all
 * box change it, and its flows drive the checkbox and the recover row back. After a delete result
 * or a recovery event the list is reloaded by setting the current sort order again.
 */
package com.quaravex.file_recovery_manager.features.melbenex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MelbeNexBinding
import app.dialogs.BackupServiceDialog
import kotlinx.coroutines.launch
import adconfig.AdPosition as NativeAdAlignment
import adconfig.NativeAdConfig
import adconfig.AdType as NativeAdSize
import app.melbenex.ui.FileListAdapter
import app.melbenex.ui.MelbeNexFragmentArgs
import app.melbenex.ui.HiltFragment
import app.melbenex.ui.MelbeNexActions
import views.ViewFinder
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class MelbeNexFragment : HiltFragment<MelbeNexBinding>(){

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MelbeNexBinding {
        val view = inflater.inflate(R.layout.fragment_file_recovery, container, false)
        // Lookups run in a fixed order, and missingId tracks the current one, so the exception
        // names the first absent view. For example, if iv_filter is missing, the ads frame,
        // checkbox, backup and delete icons pass, missingId becomes iv_filter, and nothing after
        // it is looked up.
        var missingId = R.id.ads_frame_native_select
        val adsFrame = ViewBindings.findChildViewById(view, R.id.ads_frame_native_select) as FrameLayout?
        if (adsFrame != null) {
            missingId = R.id.checkBox
            val checkBox = ViewBindings.findChildViewById(view, R.id.checkBox) as CheckBox?
            if (checkBox != null) {
                missingId = R.id.iv_backup
                val ivBackup = ViewBindings.findChildViewById(view, R.id.iv_backup) as ImageView?
                if (ivBackup != null) {
                    missingId = R.id.iv_delete
                    val ivDelete = ViewBindings.findChildViewById(view, R.id.iv_delete) as ImageView?
                    if (ivDelete != null) {
                        missingId = R.id.iv_filter
                        val ivFilter = ViewBindings.findChildViewById(view, R.id.iv_filter) as ImageView?
                        if (ivFilter != null) {
                            missingId = R.id.iv_recovery
                            val ivRecovery = ViewBindings.findChildViewById(view, R.id.iv_recovery) as ImageView?
                            if (ivRecovery != null) {
                                missingId = R.id.ll_backup
                                val llBackup = ViewBindings.findChildViewById(view, R.id.ll_backup) as LinearLayout?
                                if (llBackup != null) {
                                    missingId = R.id.ll_delete
                                    val llDelete = ViewBindings.findChildViewById(view, R.id.ll_delete) as LinearLayout?
                                    if (llDelete != null) {
                                        missingId = R.id.ll_recovery
                                        val llRecovery =
                                            ViewBindings.findChildViewById(view, R.id.ll_recovery) as LinearLayout?
                                        if (llRecovery != null) {
                                            missingId = R.id.ll_select_all
                                            // ll_select_all, and tvTitle below, must exist for the
                                            // binding to be built, but neither is passed into
                                            // MelbeNexBinding.
                                            if (ViewBindings.findChildViewById(view, R.id.ll_select_all) as LinearLayout? != null) {
                                                missingId = R.id.recyclerView
                                                val recyclerView =
                                                    ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                                                if (recyclerView != null) {
                                                    missingId = R.id.toolbar
                                                    val toolbar =
                                                        ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                                                    if (toolbar != null) {
                                                        missingId = R.id.tv_backup
                                                        val tvBackup =
                                                            ViewBindings.findChildViewById(view, R.id.tv_backup) as TextView?
                                                        if (tvBackup != null) {
                                                            missingId = R.id.tv_delete
                                                            val tvDelete =
                                                                ViewBindings.findChildViewById(view, R.id.tv_delete) as TextView?
                                                            if (tvDelete != null) {
                                                                missingId = R.id.tv_recovery
                                                                val tvRecovery =
                                                                    ViewBindings.findChildViewById(view, R.id.tv_recovery) as TextView?
                                                                if (tvRecovery != null) {
                                                                    missingId = R.id.tvTitle
                                                                    if (ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView? != null) {
                                                                        return MelbeNexBinding(
                                                                            view as ConstraintLayout, adsFrame,
                                                                            checkBox, ivBackup, ivDelete, ivFilter,
                                                                            ivRecovery, llBackup, llDelete,
                                                                            llRecovery, recyclerView, toolbar,
                                                                            tvBackup, tvDelete, tvRecovery
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Scoped to this fragment, so the list and the selection belong to this screen instance.
     */
    val viewModel: MelbeNexViewModel by viewModels()

    private val args: MelbeNexFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity. This is how delete and recovery results started elsewhere reach this screen.
     */
    val recoveringViewModel: FileRecoveringViewModel by activityViewModels()

    private lateinit var fileAdapter: FileListAdapter

    val selectionTracker = BackupServiceDialog()

    override fun getFragmentName(): String {
        // Any file type without a case here gets the all-files name.
        return when (args.fileType) {
            FileType.IMAGE -> "recovered_photo_folder_scr"
            FileType.VIDEO -> "recovered_video_folder_scr"
            FileType.AUDIO -> "recovered_audio_folder_scr"
            FileType.DOCUMENT -> "recovered_document_folder_scr"
            else -> "recovered_all_files_scr"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

            // The listener reads fileAdapter, which is only assigned below; a click can only
            // arrive after onViewCreated returns, so it is set by then. selectAll gets the box's
            // state after the click, and the view model then recomputes allSelected from the list.
            checkBox.setOnClickListener {
                fileAdapter.selectAll(checkBox.isChecked)
                viewModel.updateSelectAllState()
            }

            // Each MelbeNexActions is bound to this fragment with a different kind number. The
            // third is wrapped so the adapter's header callback passes only the header's title.
            fileAdapter = FileListAdapter(
                MelbeNexActions(this@MelbeNexFragment, 0),
                MelbeNexActions(this@MelbeNexFragment, 1),
                { header -> MelbeNexActions(this@MelbeNexFragment, 2)(header.title) }
            )

            recyclerView.apply {
                // With three spans, a header followed by four files lays out as a header row, a
                // row of three files, and a row holding the fourth file alone.
                layoutManager = GridLayoutManager(requireContext(), 3).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Headers take the whole row, files one cell
                        override fun getSpanSize(position: Int): Int =
                            if (fileAdapter.getItemViewType(position) == 0) 3 else 1
                    }
                }
                adapter = fileAdapter
            }


            // Backup goes through the same listener class as delete, with kind 1.
            llBackup.setOnClickListener(app.melbenex.ui.MelbeNexClickListener(this@MelbeNexFragment, 1))

            // Delete asks first (DeleteFileDialog); only its confirm deletes the selected files.
            llDelete.setOnClickListener(app.melbenex.ui.MelbeNexClickListener(this@MelbeNexFragment, 3))

            llRecovery.setOnClickListener {
                // Checked here as well as through the enabled state driven by selectedCount, so a
                // click with nothing selected does nothing.
                if (viewModel.selectedCount.value > 0) {
                    // toList hands the recovering view model its own list, so later changes to
                    // selectedIds on this screen do not alter what was passed.
                    recoveringViewModel.startRecovering(viewModel.selectedIds.toList())
                    // The destination gets the current file type and the string "1".
                    findNavController().navigate(app.melbenex.ui.ActionToFileRecoveringArgs(args.fileType, "1"))
                }
            }

            ivFilter.setOnClickListener {
                // The dialog opens with the current order. Picking an order calls setSortOrder,
                // which clears the list and reloads it on IO.
                SortOrderDialog.newInstance(viewModel.sortOrder) { order ->
                    viewModel.setSortOrder(order)
                }.show(parentFragmentManager, "SortOrderDialog")
            }
        }

        // These collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed and start again with the next view. Unlike repeatOnLifecycle, they keep
        // collecting while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.items.collect { fileAdapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the box in step with updateSelectAllState, which also runs after each click on
            // the box.
            viewModel.allSelected.collect { binding.checkBox.isChecked = it }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The select-all box is shown only while selection mode is on.
            viewModel.selectionMode.collect { binding.checkBox.isVisible = it }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // For example, with 0 selected the row is disabled and with 2 it is enabled. setState
            // applies the same rule plus the recovering flag.
            viewModel.selectedCount.collect { count -> binding.llRecovery.isEnabled = count > 0 }
        }
        viewLifecycleOwner.lifecycleScope.launch { app.melbenex.ui.MelbeNexEventCollector(this@MelbeNexFragment).collect() }
        // Posted (Main, not Main.immediate): the delete handler then runs outside the immediate
        // dispatcher's event loop, so its "selection off" reaches the empty-list check at once,
        // before the reload on IO turns selection on again (else the check may see no change).
        viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) { app.melbenex.ui.DeleteResultCollector(this@MelbeNexFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { app.melbenex.ui.RecoveryProgressCollector(this@MelbeNexFragment).collect() }
        // Setting the current order again is how the list is reloaded: setSortOrder clears items
        // and loads them again.
        viewLifecycleOwner.lifecycleScope.launch {
            recoveringViewModel.deleteResult.collect { viewModel.setSortOrder(viewModel.sortOrder) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each recovery event first resets the screen's recovery state through
            // RecoveryStateReset, then reloads the list the same way.
            recoveringViewModel.recoveryEvents.collect { app.melbenex.ui.RecoveryStateReset(this@MelbeNexFragment, null).invoke(this, null); viewModel.setSortOrder(viewModel.sortOrder) }
        }

        val adsFrame = binding.adsFrame
        // A config set on ViewFinder wins; otherwise a small, left-aligned default is built here.
        val adConfig = ViewFinder.nativeAdConfig ?: NativeAdConfig(
            NativeAdSize.SMALL, null, null, null, null, null, false, -1, 1, null, false, 0, null, null,
            NativeAdAlignment.LEFT, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null
        )
        val builder = adConfig.toBuilder()
        // Set on the builder, so the config passed to showNativeAd carries this ad unit id
        // whichever source the config came from.
        builder.adUnitId = "YOUR_NATIVE_AD_UNIT_ID"
        showNativeAd(adsFrame, 3, builder.build())

    }



    /** The screen's arguments (file type, folder), as the list's actions read them. */
    val fileTypeViewModel: Lazy<MelbeNexFragmentArgs> get() = lazyOf(args)

    /** The file list's adapter. */
    val adapter: FileListAdapter get() = fileAdapter

    /** While a recovery runs the recover action is off; after it, on again when files are selected. */
    fun setState(recovering: Boolean) {
        // recovering true always disables the row. recovering false enables it only when at least
        // one file is selected: false with 3 selected gives enabled, false with 0 gives disabled.
        binding.llRecovery.isEnabled = !recovering && viewModel.selectedCount.value > 0
    }
}
