/*
 * Shows a Google Drive file browser backed by GoogleDriveViewModel, with the shared activity-level
 * FileRecoveringViewModel gating destructive actions. createBinding inflates the layout and builds
 * the binding by hand, and onViewCreated wires the adapter, toolbar, search box and bottom action
 * bar to view model calls. A set of collector coroutines started on the view lifecycle carries
 * state back into the views, so user input flows into the view model and results flow out through
 * those collectors. Most taps pass through one shared time check, and the bottom sheet reference
 * is shared with the companion helper and onDestroy.
 */
package com.quaravex.file_recovery_manager.features.backup.google

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaravex.file_recovery_manager.features.melbenex.file_recovering.FileRecoveringViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import app.dialogs.FileOperationDialog
import app.drive2.BackupProgressCollector
import drive.DriveStateCollector
import app.drive2.FileOperationCollector
import app.drive2.GoogleDriveAdapter
import app.drive2.GoogleDriveCollectCoroutine
import app.drive2.GoogleDriveConnected
import app.drive2.HiltBaseFragment
import app.drive2.ItemListCollector
import app.drive2.JobStateCollector
import app.drive2.LoadFilesCoroutine
import app.drive2.PathCollector
import app.drive2.RecoveringStateCollector
import app.drive2.SelectionModeCollector
import drive.ViewStateCollector
import emptyview.ContentEmptySearchBinding
import kotlinx.coroutines.launch
import app.ui.binding.GoogleDriveBinding
import app.dropbox.actions.SearchTextWatcher
import app.dialogs.CreateFolderDialog
import app.drive2.GoogleDriveClickListener
import app.drive2.isBlocking

@Suppress("DEPRECATION")
class GoogleDriveFragment : HiltBaseFragment<GoogleDriveBinding>() {
    /**
     * Scoped to this fragment, so folder, selection and search state survive configuration changes
     * but not leaving the screen.
     */
    val viewModel: GoogleDriveViewModel by viewModels()
    /**
     * Activity-scoped, so its blocking flag reflects recovery work started from other screens too.
     */
    val fileRecoveringViewModel: FileRecoveringViewModel by activityViewModels()

    lateinit var auth: FirebaseAuth

    lateinit var adapter: GoogleDriveAdapter
    /**
     * Set elsewhere; dismissBottomSheet and onDestroy both read it and reset it to null once it
     * has been dismissed.
     */
    var bottomSheet: FileOperationDialog? = null
    val handler = android.os.Handler(android.os.Looper.getMainLooper())

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GoogleDriveBinding {
        // Inflated without attaching; the root itself is cast to ConstraintLayout below, so a
        // different root type fails with ClassCastException.
        val view =
            inflater.inflate(R.layout.fragment_google_drive, container, false)

        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose result is discarded only check that the view exists, so a layout change
        // fails here rather than later in a collector.
        findRequired<ConstraintLayout>(R.id.container)
        val edtSearch = findRequired<EditText>(R.id.edt_search)
        findRequired<ImageView>(R.id.iv_cancel)
        val icClearSearch = findRequired<ImageView>(R.id.iv_clear_search)
        findRequired<ImageView>(R.id.iv_create_folder)
        findRequired<ImageView>(R.id.iv_delete)
        findRequired<ImageView>(R.id.iv_download)
        findRequired<ImageView>(R.id.iv_google_drive)
        findRequired<ImageView>(R.id.iv_paste)
        findRequired<ImageView>(R.id.iv_share)
        val layoutEmptySearch = ContentEmptySearchBinding.bind(findRequired<View>(R.id.layout_empty))
        val layoutCancel = findRequired<LinearLayout>(R.id.ll_cancel)
        val layoutCreateFolder = findRequired<LinearLayout>(R.id.ll_create_folder)
        val layoutDelete = findRequired<LinearLayout>(R.id.ll_delete)
        val layoutDownload = findRequired<LinearLayout>(R.id.ll_download)
        val layoutPaste = findRequired<LinearLayout>(R.id.ll_paste)
        val layoutSearch = findRequired<RelativeLayout>(R.id.ll_search)
        val layoutShare = findRequired<LinearLayout>(R.id.ll_share)
        val recyclerView = findRequired<RecyclerView>(R.id.recyclerView)
        val rlLoading = findRequired<RelativeLayout>(R.id.rl_loading)
        val toolbar = findRequired<MaterialToolbar>(R.id.toolbar)
        findRequired<TextView>(R.id.tv_cancel)
        val tvCapacity = findRequired<TextView>(R.id.tv_capacity)
        findRequired<TextView>(R.id.tv_create_folder)
        findRequired<TextView>(R.id.tv_delete)
        findRequired<TextView>(R.id.tv_paste)
        val tvPath = findRequired<TextView>(R.id.tv_path)
        findRequired<TextView>(R.id.tv_recovery)
        findRequired<TextView>(R.id.tv_share)
        val viewLine = findRequired<View>(R.id.view_line)
        return GoogleDriveBinding(
            layoutEmptySearch = layoutEmptySearch,
            viewLine = viewLine,
            edtSearch = edtSearch,
            ivClearSearch = icClearSearch,
            llCancel = layoutCancel,
            llCreateFolder = layoutCreateFolder,
            llDelete = layoutDelete,
            llDownload = layoutDownload,
            llPaste = layoutPaste,
            llShare = layoutShare,
            llSearch = layoutSearch,
            rlLoading = rlLoading,
            tvCapacity = tvCapacity,
            tvPath = tvPath,
            container = view as ConstraintLayout,
            recyclerView = recyclerView,
            toolbar = toolbar
        )
    }
    /**
     * Selection is dropped whenever the view goes away, so a recreated view never starts in a
     * stale multi-select state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearSelection()
    }

    /**
     * Also cleared on pause, so returning from another screen always starts with nothing selected.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearSelection()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the files and folders on every resume, before checking the connection state
        // below.
        viewModel.refreshFiles()
        viewModel.loadFolders()
        val uiState = viewModel.uiState.value
        // Reads the current state once; if it is not yet connected, nothing extra is loaded here.
        if (uiState is GoogleDriveConnected) {
            val dropboxViewModel = viewModel

            // Launched in the view model scope rather than the view lifecycle, so the load keeps
            // running if the fragment is paused or its view is destroyed.
            dropboxViewModel.viewModelScope.launch { LoadFilesCoroutine(dropboxViewModel, uiState.accountName) }
        }
    }

    /**
     * Time of the last accepted tap, shared by the adapter clicks, the navigation icon, clear
     * search, create folder, share, search toggle, delete and download; a tap on one blocks the
     * others for retryDelay milliseconds.
     */
    var lastActionTime2 = 0L
    /**
     * Debounce window in milliseconds: a tap at elapsed 5000 is accepted, one at 5060 is dropped
     * (60 < 100), and one at 5120 is accepted again.
     */
    val retryDelay: Long = 100
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        auth = Firebase.auth

        // Each new view opens the folder given as null before the adapter and collectors exist, so
        // the first emitted path and list come from that call.
        viewModel.openFolder(null)

        // The adapter must be assigned before the collectors launch, because they receive this
        // fragment and its fields.
        adapter = GoogleDriveAdapter(
            onItemClick = { item ->
                if (SystemClock.elapsedRealtime() - lastActionTime2 < retryDelay) return@GoogleDriveAdapter
                lastActionTime2 = SystemClock.elapsedRealtime()
                if (item.isFolder) {
                    viewModel.openFolder(item)
                } else {
                    viewModel.onPreviewDriveClicked(item)
                }
            },
            onSelectionChanged = { item ->
                viewModel.setSelectionMode(true)
                viewModel.toggleFileSelection(item)
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and restarted with the next view.
        viewLifecycleOwner.lifecycleScope.launch { JobStateCollector(this@GoogleDriveFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { BackupProgressCollector(this@GoogleDriveFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { PathCollector(this@GoogleDriveFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { FileOperationCollector(this@GoogleDriveFragment).collect() }

        binding.toolbar.setNavigationOnClickListener {
            if (SystemClock.elapsedRealtime() - lastActionTime2 < retryDelay) return@setNavigationOnClickListener
            lastActionTime2 = SystemClock.elapsedRealtime()
            // Routes the toolbar arrow through the dispatcher, so it reaches the same callback
            // registered below as the system back key.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Back, system or toolbar, goes up one folder; at the top kind 4 pops the nav stack itself.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = GoogleDriveClickListener(this@GoogleDriveFragment, 4).onClick(binding.toolbar)
        })
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_multi_select -> {
                    viewModel.toggleSelectionMode()
                    true
                }

                else -> false
            }
        }
        // Gaining focus opens the search area; losing focus closes it and clears the query in the
        // view model.
        binding.edtSearch.setOnFocusChangeListener { _: View, b: Boolean ->
            if (b) {
                viewModel.setIsDisplaySearch(true)
            } else {
                viewModel.setIsDisplaySearch(false)
                viewModel.clearSearch()
            }
        }
        // Text changes go through the shared watcher with mode 1 instead of an inline listener.
        binding.edtSearch.addTextChangedListener(SearchTextWatcher(this@GoogleDriveFragment, 1))
        binding.ivClearSearch.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastActionTime2 < retryDelay) return@setOnClickListener
            lastActionTime2 = SystemClock.elapsedRealtime()
            // Clearing focus fires the focus listener above, which already hides search and clears
            // the query; the explicit clearSearch repeats it.
            binding.edtSearch.clearFocus()
            viewModel.clearSearch()
        }

        binding.llCreateFolder.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastActionTime2 < retryDelay) return@setOnClickListener
            lastActionTime2 = SystemClock.elapsedRealtime()
            if (viewModel.isSelectionMode.value) {
                val items = viewModel.getSelectedFiles()
                items.forEach {
                    viewModel.shareFile(it)
                }
            } else {
                CreateFolderDialog(onCreateFolder = { folderName -> viewModel.createFolder(folderName) }).show(
                    childFragmentManager,
                    "CreateFolderDialog"
                )
            }
        }

        binding.llShare.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastActionTime2 < retryDelay) return@setOnClickListener
            lastActionTime2 = SystemClock.elapsedRealtime()
            val items = viewModel.getSelectedFiles()
            items.forEach {
                viewModel.shareFile(it)
            }
        }
        binding.llSearch.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastActionTime2 < retryDelay) return@setOnClickListener
            lastActionTime2 = SystemClock.elapsedRealtime()
            val isDisplaySearch = viewModel.isDisplaySearch.value
            // When closing an open search that still has text, the text is emptied first so the
            // watcher resets the filter before the area hides.
            if (isDisplaySearch && binding.edtSearch.text.isNotEmpty()) {
                binding.edtSearch.setText("")
            }
            // Toggles from the value read before setText, so the flip is based on the state at the
            // moment of the tap.
            viewModel.setIsDisplaySearch(!isDisplaySearch)
        }

        viewLifecycleOwner.lifecycleScope.launch { ItemListCollector(this@GoogleDriveFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ViewStateCollector(this@GoogleDriveFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { DriveStateCollector(this@GoogleDriveFragment).collect() }
        // This collector is passed directly as the coroutine block instead of calling collect
        // inside a lambda.
        viewLifecycleOwner.lifecycleScope.launch(block = GoogleDriveCollectCoroutine(this@GoogleDriveFragment))
        viewLifecycleOwner.lifecycleScope.launch { RecoveringStateCollector(this@GoogleDriveFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { SelectionModeCollector(this@GoogleDriveFragment).collect() }

        // Cancel skips the debounce and resets selection, selection mode and recovering mode
        // together.
        binding.llCancel.setOnClickListener {
            viewModel.clearSelection()
            viewModel.setSelectionMode(false)
            viewModel.setRecoveringMode(false)
        }
        binding.llDelete.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastActionTime2 < retryDelay) return@setOnClickListener
            lastActionTime2 = SystemClock.elapsedRealtime()
            // The debounce timestamp is already updated here, so a tap rejected while blocking
            // still blocks other taps for the window.
            if (fileRecoveringViewModel.isBlocking.value) return@setOnClickListener

            // Copies the current selection only to check emptiness; with nothing selected the tap
            // is ignored.
            val selected = viewModel.selectedFiles.value.toList()
            if (selected.isEmpty()) {
                return@setOnClickListener
            }
            // Kind 7 handles the delete for the non-empty selection.
            GoogleDriveClickListener(this@GoogleDriveFragment, 7).onClick(it)
        }
        binding.llDownload.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastActionTime2 < retryDelay) return@setOnClickListener
            lastActionTime2 = SystemClock.elapsedRealtime()
            if (fileRecoveringViewModel.isBlocking.value) return@setOnClickListener
            val selected = viewModel.selectedFiles.value.toList()
            if (selected.isEmpty()) {
                return@setOnClickListener
            }
            // Kind 5 handles the download under the same blocking and empty-selection rules as
            // delete.
            GoogleDriveClickListener(this@GoogleDriveFragment, 5).onClick(it)
        }
        // Paste has no debounce or blocking check here; kind 2 decides what happens.
        binding.llPaste.setOnClickListener(GoogleDriveClickListener(this, 2))
    }



    /**
     * Fixed name returned to the base fragment for this screen.
     */
    override fun getFragmentName(): String = "google_drive"

    companion object {
        /**
         * Dismisses only when the sheet is attached and its activity is neither finishing nor
         * destroyed; otherwise the reference is kept and nothing changes.
         */
        fun dismissBottomSheet(fragment: GoogleDriveFragment) {
            if (fragment.bottomSheet != null && fragment.bottomSheet?.isAdded == true) {
                if (fragment.activity != null && fragment.activity?.isFinishing == false && fragment.activity?.isDestroyed == false) {
                    fragment.bottomSheet?.dismiss()
                    fragment.bottomSheet = null
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses dismissAllowingStateLoss because onDestroy can run after state was saved, when a
        // plain dismiss would throw.
        bottomSheet?.let { dialog ->
            if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        }
        // Cleared even if the sheet was not added, so no dialog reference outlives the fragment.
        bottomSheet = null
    }
}
