/*
 * Runs a Dropbox file-browser screen. It builds its own view binding, wires taps, search input and
 * the bottom action bar to DropBoxViewModel, and draws that view model's flows into the views:
 * screen state, file list, capacity, path, selections, messages and errors. Each flow runs in its
 * own coroutine on the view lifecycle scope, so collection stops when the view is destroyed. The
 * adapter is created in onViewCreated before any collector that uses it is launched. An
 * activity-scoped FileRecoveringViewModel reports save progress, which drives the loading overlay
 * and a success dialog, while pause, resume and teardown start and stop the view model's work.
 */
package com.quaravex.file_recovery_manager.features.backup.dropbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import app.ui.binding.DropBoxBinding
import app.dialogs.FileOperationDialog
import emptyview.ContentEmptySearchBinding as ContentHolder
import app.dropbox.actions.FileListAdapter
import app.dropbox.actions.InjectableFragment
import androidx.viewbinding.ViewBindings
import app.dropbox.actions.CollectErrorsCoroutine
import app.dropbox.actions.DropBoxClickListener
import app.dropbox.actions.DropBoxFileClickHandler
import app.dropbox.actions.DropBoxPathCollector
import app.dropbox.actions.MessageFlowObserver
import app.dropbox.actions.CurrentPathObserver
import app.scanpreview.ScanPreviewAllCallback

/**
 * Extends InjectableFragment with DropBoxBinding, which this class builds itself in createBinding;
 * the binding read throughout is not declared here.
 */
class DropBoxFragment : InjectableFragment<DropBoxBinding>() {
    /**
     * Assigned at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException, so the selection collector and updateState may only
     * run after that assignment.
     */
    lateinit var adapter: FileListAdapter
    /**
     * The current FileOperationDialog, or null; both onDestroy and dismissBottomSheet reset it so
     * a finished dialog is not kept.
     */
    var bottomSheet: FileOperationDialog? = null
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not the
     * fragment's removal.
     */
    val dropBoxViewModel: DropBoxViewModel by viewModels()
    /** The view model under the name the screen's collectors and listeners read. */
    val viewModel: DropBoxViewModel get() = dropBoxViewModel
    /**
     * Obtained through activityViewModels, so its save progress is shared with the host activity
     * and shown here as well.
     */
    private val fileRecoveringViewModel: FileRecoveringViewModel by activityViewModels()
    override fun getFragmentName(): String
        = "drop_box"

    override fun onDestroy() {
        super.onDestroy()
        if (bottomSheet?.isAdded == true) {
            // dismissAllowingStateLoss is used because onDestroy can run after state was saved,
            // when a plain dismiss may throw IllegalStateException.
            bottomSheet?.dismissAllowingStateLoss()
        }
        // Cleared even when the sheet was not added, so the reference never outlives the fragment.
        bottomSheet = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Jobs are cancelled both here and in onPause, and onResume restarts syncing, so this work
        // runs only while the screen is in the foreground.
        dropBoxViewModel.cancelJobs()
    }

    override fun onPause() {
        super.onPause()
        dropBoxViewModel.cancelJobs()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, and pairs with the cancel in onPause;
        // syncFiles is called before saveCredential.
        dropBoxViewModel.syncFiles()
        dropBoxViewModel.saveCredential()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Built before the collectors below are launched, because the selections collector and
        // updateState call into it.
        adapter = FileListAdapter(
            DropBoxFileClickHandler(this, 0),
            DropBoxFileClickHandler(this, 1),
            ScanPreviewAllCallback(this, 5)
        )
        // Inside this block, this is the binding, so listeners that take the fragment must name
        // this@DropBoxFragment explicitly.
        with(binding) {
            rvFiles.layoutManager = LinearLayoutManager(requireContext())
            rvFiles.adapter = adapter
            toolbar.setNavigationOnClickListener(DropBoxClickListener(this@DropBoxFragment, 4))
            // Every toolbar menu item triggers search, whichever of the two menus updateState last
            // inflated; returning true marks the click as handled.
            toolbar.setOnMenuItemClickListener {
                dropBoxViewModel.search()
                true
            }
            edtSearch.setOnFocusChangeListener { _, hasFocus ->
                dropBoxViewModel.setOnEditTextFocusChanged(hasFocus)
            }
            // Each text change is passed to the view model first, and only then is the clear
            // button toggled.
            edtSearch.addTextChangedListener {
                dropBoxViewModel.onSearch(it.toString())
                val isActiveEnabled = it?.isNotEmpty() == true
                // Visibility is written only when it would change. Example: typing the first
                // character makes isActiveEnabled true while the button is GONE, so it becomes
                // VISIBLE; more characters leave it alone; deleting the last one hides it again.
                if (ivClearSearch.visibility == View.VISIBLE != isActiveEnabled) {
                    ivClearSearch.visibility = if (isActiveEnabled) View.VISIBLE else View.GONE
                }
            }
            ivClearSearch.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 1))

            // Each launch on viewLifecycleOwner.lifecycleScope is cancelled when the view is
            // destroyed, so no collector touches a dead binding, and a fresh set starts on every
            // onViewCreated.
            viewLifecycleOwner.lifecycleScope.launch {
                dropBoxViewModel.state.collect { state ->
                    updateState(state)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch { CurrentPathObserver(this@DropBoxFragment)() }
            viewLifecycleOwner.lifecycleScope.launch {
                dropBoxViewModel.files.collect { files ->
                    llCreateFolder.isEnabled =
                        (files !is DropBoxViewModel.FilesState.Success) || (files.path != "/Screenshots" && files.path != "/Call recordings")
                    summitList(files)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                dropBoxViewModel.capacity.collect { capacity ->
                    tvCapacity.text = capacity.asMessage(requireContext())
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                dropBoxViewModel.selections.collect { selections ->
                    adapter.updateSelections(selections)
                    updateBottomSheet(selections)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                dropBoxViewModel.message.collect { message ->
                    showMessage(message.asMessage(requireContext()))
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                dropBoxViewModel.dropBoxPath.collect { path ->
                    tvPath.text = path?.asMessage(requireContext())
                    // A new path clears the capacity text, so a value left from the previous
                    // folder is not shown until capacity emits again.
                    tvCapacity.text = null
                }
            }
            llDownload.setOnClickListener {
                // Download saves the selections at once, while delete and paste go through a
                // warning dialog first.
                dropBoxViewModel.saveSelections()
            }
            llShare.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 6))
            llDelete.setOnClickListener {
                // Delete goes through showWarningAlertDialog, which is handed a lambda that calls
                // deleteSelections, instead of deleting directly.
                showWarningAlertDialog(requireContext(),
                    message = { deleteSelections() }
                )
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Each error is a pair destructured into the throwable and a callback, and both
                // are passed on to the dialog.
                dropBoxViewModel.errors.collect { (throwable, callback) ->
                    showErrorAlertDialog(requireContext(), throwable, callback)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Success shows a fixed message, may open a notification dialog whose lambda opens
                // the saved path's folder, and hides the loader. Error also hides it, Loading
                // shows it and Nothing changes nothing, so every way out of Loading takes the
                // overlay down.
                fileRecoveringViewModel.state.collect { state ->
                    when (state) {
                        is FileRecoveringViewModel.State.Success -> {
                            showMessage("File saved.")
                            if (state.show) {
                                showNotificationAlertDialog(requireContext(),
                                    message = { state.path.openFolder() }
                                )
                            }
                            showLoading(false)
                        }

                        is FileRecoveringViewModel.State.Error -> {
                            showErrorAlertDialog(requireContext(), state.throwable)
                            showLoading(false)
                        }

                        FileRecoveringViewModel.State.Nothing -> Unit
                        FileRecoveringViewModel.State.Loading -> {
                            showLoading()
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // isGone removes the create-folder row from the layout; this is separate from the
                // isEnabled value set by the files collector.
                dropBoxViewModel.isCreateFolderEnabled.collect { enabled ->
                    llCreateFolder.isGone = !enabled
                }
            }
            llCancel.setOnClickListener {
                dropBoxViewModel.removeSelection()
            }
            llPaste.setOnClickListener {
                // Paste, like delete, is routed through a warning dialog, with a lambda that calls
                // restoreSelections.
                showWarningAlertDialog(requireContext(),
                    message = { restoreSelections() }
                )
            }
            llCreateFolder.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 3))
            // Operation results (progress sheet, messages), the connect-error sheet and the jump
            // to a new entry at the top of the list.
            viewLifecycleOwner.lifecycleScope.launch { DropBoxPathCollector(this@DropBoxFragment).collect() }
            // These helpers receive the fragment and run until the view scope cancels them, just
            // like the inline collectors above.
            viewLifecycleOwner.lifecycleScope.launch { CollectErrorsCoroutine(this@DropBoxFragment).run() }
            viewLifecycleOwner.lifecycleScope.launch { MessageFlowObserver(this@DropBoxFragment)() }
        }
    }

    // Binds the views of fragment_drop_box; id tracks the view being looked up so a missing one can be reported.
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DropBoxBinding {
        // Inflated with attachToRoot false; the returned root is handed back through the binding
        // instead of being added to the container here.
        val rootView = inflater.inflate(R.layout.fragment_drop_box, container, false)
        var id = R.id.container
        // Inside run, return@run acts as an early exit: a missing view skips the return and falls
        // through to the throw. Example: if container is found but edt_search is not, id is left
        // at R.id.edt_search and the message names that view.
        run {
            if (ViewBindings.findChildViewById(rootView, R.id.container) as ConstraintLayout? == null) return@run
            id = R.id.edt_search
            val edtSearch = ViewBindings.findChildViewById(rootView, R.id.edt_search) as EditText? ?: return@run
            id = R.id.iv_cancel
            // Some views are only checked for presence and are not stored in the binding, yet if
            // any of them is missing, binding still fails.
            if (ViewBindings.findChildViewById(rootView, R.id.iv_cancel) as ImageView? == null) return@run
            id = R.id.iv_clear_search
            val ivClearSearch = ViewBindings.findChildViewById(rootView, R.id.iv_clear_search) as ImageView? ?: return@run
            id = R.id.iv_create_folder
            if (ViewBindings.findChildViewById(rootView, R.id.iv_create_folder) as ImageView? == null) return@run
            id = R.id.iv_delete
            if (ViewBindings.findChildViewById(rootView, R.id.iv_delete) as ImageView? == null) return@run
            id = R.id.iv_download
            if (ViewBindings.findChildViewById(rootView, R.id.iv_download) as ImageView? == null) return@run
            id = R.id.iv_dropbox
            if (ViewBindings.findChildViewById(rootView, R.id.iv_dropbox) as ImageView? == null) return@run
            id = R.id.iv_paste
            if (ViewBindings.findChildViewById(rootView, R.id.iv_paste) as ImageView? == null) return@run
            id = R.id.iv_share
            if (ViewBindings.findChildViewById(rootView, R.id.iv_share) as ImageView? == null) return@run
            id = R.id.layout_empty
            val layoutEmptyView = ViewBindings.findChildViewById<View>(rootView, R.id.layout_empty) ?: return@run
            // The included empty-state layout is bound with its own binding class, under the
            // ContentHolder alias.
            val layoutEmpty = ContentHolder.bind(layoutEmptyView)
            id = R.id.ll_cancel
            val llCancel = ViewBindings.findChildViewById(rootView, R.id.ll_cancel) as LinearLayout? ?: return@run
            id = R.id.ll_create_folder
            val llCreateFolder = ViewBindings.findChildViewById(rootView, R.id.ll_create_folder) as LinearLayout? ?: return@run
            id = R.id.ll_delete
            val llDelete = ViewBindings.findChildViewById(rootView, R.id.ll_delete) as LinearLayout? ?: return@run
            id = R.id.ll_download
            val llDownload = ViewBindings.findChildViewById(rootView, R.id.ll_download) as LinearLayout? ?: return@run
            id = R.id.ll_paste
            val llPaste = ViewBindings.findChildViewById(rootView, R.id.ll_paste) as LinearLayout? ?: return@run
            id = R.id.ll_search
            val llSearch = ViewBindings.findChildViewById(rootView, R.id.ll_search) as RelativeLayout? ?: return@run
            id = R.id.ll_share
            val llShare = ViewBindings.findChildViewById(rootView, R.id.ll_share) as LinearLayout? ?: return@run
            id = R.id.rl_loading
            val rlLoading = ViewBindings.findChildViewById(rootView, R.id.rl_loading) as RelativeLayout? ?: return@run
            id = R.id.rvFiles
            val rvFiles = ViewBindings.findChildViewById(rootView, R.id.rvFiles) as RecyclerView? ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar) as MaterialToolbar? ?: return@run
            id = R.id.tv_cancel
            if (ViewBindings.findChildViewById(rootView, R.id.tv_cancel) as TextView? == null) return@run
            id = R.id.tv_capacity
            val tvCapacity = ViewBindings.findChildViewById(rootView, R.id.tv_capacity) as TextView? ?: return@run
            id = R.id.tv_create_folder
            if (ViewBindings.findChildViewById(rootView, R.id.tv_create_folder) as TextView? == null) return@run
            id = R.id.tv_delete
            if (ViewBindings.findChildViewById(rootView, R.id.tv_delete) as TextView? == null) return@run
            id = R.id.tv_paste
            if (ViewBindings.findChildViewById(rootView, R.id.tv_paste) as TextView? == null) return@run
            id = R.id.tv_path
            val tvPath = ViewBindings.findChildViewById(rootView, R.id.tv_path) as TextView? ?: return@run
            id = R.id.tv_recovery
            if (ViewBindings.findChildViewById(rootView, R.id.tv_recovery) as TextView? == null) return@run
            id = R.id.tv_share
            if (ViewBindings.findChildViewById(rootView, R.id.tv_share) as TextView? == null) return@run
            id = R.id.view_line
            val viewLine = ViewBindings.findChildViewById<View>(rootView, R.id.view_line) ?: return@run
            // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, and
            // that cast throws ClassCastException if the layout root has another type.
            return DropBoxBinding(
                layoutEmpty, viewLine, edtSearch, ivClearSearch, llCancel,
                llCreateFolder, llDelete, llDownload, llPaste,
                llShare, llSearch, rlLoading, tvCapacity, tvPath,
                rootView as ConstraintLayout, rvFiles, toolbar
            )
        }
        // Turns the failing id into its full resource name, in package:id/entry form, for the
        // exception message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Nothing, Account and None render the same way: loader hidden, search field hidden, search
     * menu shown. Search switches to the scan menu, shows the field, empties the list and hands
     * the adapter either the result or null.
     */
    private fun updateState(state: DropBoxViewModel.State) {
        with(binding) {
            when (state) {
                DropBoxViewModel.State.Nothing -> {
                    rlLoading.visibility = View.GONE
                    edtSearch.visibility = View.GONE
                    // The menu is cleared before every inflate because inflateMenu adds to the
                    // existing items, so repeated state emissions would otherwise duplicate
                    // entries.
                    toolbar.menu.clear()
                    toolbar.inflateMenu(R.menu.device_search_menu)
                    layoutSearch.visibility = View.GONE
                }

                DropBoxViewModel.State.Account -> {
                    rlLoading.visibility = View.GONE
                    edtSearch.visibility = View.GONE
                    toolbar.menu.clear()
                    toolbar.inflateMenu(R.menu.device_search_menu)
                    layoutSearch.visibility = View.GONE
                }

                is DropBoxViewModel.State.Search -> {
                    toolbar.menu.clear()
                    toolbar.inflateMenu(R.menu.device_scan_menu)
                    rlLoading.visibility = View.GONE
                    edtSearch.isVisible = true
                    // Follows the current text, using the same rule as the text listener, so
                    // returning to Search shows the clear button only if text remains.
                    ivClearSearch.isVisible = edtSearch.text.isNotEmpty()
                    rvFiles.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    // An empty successful listing with an empty path clears the previous folder's
                    // entries before the search result is applied.
                    summitList(DropBoxViewModel.FilesState.Success(emptyArray(), ""))
                    layoutSearch.visibility = View.GONE
                    val searchResult = state.result
                    // A null result is still passed to the adapter as null rather than skipped,
                    // which resets any earlier result.
                    if (searchResult != null) {
                        adapter.setSearchResult(searchResult.asPath(requireContext()))
                    } else {
                        adapter.setSearchResult(null)
                    }
                }

                DropBoxViewModel.State.None -> {
                    rlLoading.visibility = View.GONE
                    edtSearch.visibility = View.GONE
                    toolbar.menu.clear()
                    toolbar.inflateMenu(R.menu.device_search_menu)
                    layoutSearch.visibility = View.GONE
                }
            }
        }
    }

    private fun showFileOptions(
        index: Int,
        item: DropBoxItem?
    ) {
        // isAdded != true also covers a null sheet, so a new dialog is built only when none is
        // added, and repeated long presses do not stack sheets. Both onAdd and onDismiss go to
        // updateSelections, the dismiss one with this row's index and item.
        if (bottomSheet?.isAdded != true) {
            bottomSheet = FileOperationDialog(
                isSearch = true,
                onAdd = ::updateSelections,
                onDismiss = {
                    updateSelections(index, item)
                }
            ).also {
                Unit // the long press selected the row; the options are in the bottom bar
            }
        }
    }

    private fun openPreview(
        item: DropBoxItem?,
        index: Int
    ) {
        // Only File items open anything; every other item type is ignored.
        when (item) {
            is DropBoxItem.File -> {
                // The image check comes first, so a file for which both isImage and isVideo return
                // true opens as an image. A file that is neither returns without opening, and when
                // child is null nothing opens either.
                if (!item.data.file.isImage()) {
                    if (item.data.file.isVideo()) {
                        child?.openVideo(item.data.file, index, isDropBox = true)
                        return
                    }
                    return
                }
                child?.openImage(item.data.file, index, isDropBox = true)
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * JvmName is needed because the extension function below has the same JVM signature; this
         * plain form just delegates to it.
         */
        @JvmName("dismissBottomSheetOf")
        fun dismissBottomSheet(fragment: DropBoxFragment) = fragment.dismissBottomSheet()

        fun DropBoxFragment.dismissBottomSheet() {
            // requireActivity is reached only when the sheet is added, and it throws
            // IllegalStateException if the fragment is detached. If the activity is finishing or
            // destroyed, the sheet is left alone and the reference kept until onDestroy clears it.
            if (bottomSheet?.isAdded == true && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                bottomSheet?.dismiss()
                bottomSheet = null
            }
        }
    }
}
