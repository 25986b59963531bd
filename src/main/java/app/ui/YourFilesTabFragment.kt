/*
 * Shows the saved files of one type, taken from the "file_type" argument, in a six-span grid with
 * a type-specific empty state and scan button. loadFiles starts a Room flow in the view model's
 * scope. Its rows pass through ViewStateCollector kind 0 into the view model's grouped item list,
 * which the fragment observes with YourFilesTabActions kind 0. Selection changes arrive through
 * allSelected, observed with action 2 from onViewCreated and with action 1 from the first resume
 * of each view. getSelectedFileNames reads the selected entries back out of that same item list.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import app.core.di.DatabaseTask as SavedFilesQueryTask
import app.scanpreview.ScanPreviewAllCallback as YourFilesAlt
import app.recovery.ui.SpanSizeProvider
import app.ui.binding.YourFilesTabBinding
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.button.MaterialButton
import app.items.FileItem as SavedFileItem
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.lifecycle.LifecycleOwner
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class YourFilesTabFragment : HiltFragmentBaseAlt<YourFilesTabBinding>() {
    val viewModel: YourFilesViewModel by viewModels()
    lateinit var adapter: FileListAdapter
    /**
     * The view lifecycle owner that last received the action-1 observer, compared by identity in
     * onResume.
     */
    private var resumeObserverOwner: LifecycleOwner? = null
    private var loadJob: Job? = null

    /**
     * Set only when the "file_type" argument exists; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentFileType: FileType

    override fun getFragmentName(): String {
        return "your_files_scr"
    }

    override fun onBindingCleared() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): YourFilesTabBinding {
        val view = inflater.inflate(R.layout.fragment_your_files_tab, container, false)
        // Tracks the id of the view that is looked up, for the error message
        var missingId = R.id.btn_scan
        val btnScan = ViewBindings.findChildViewById(view, R.id.btn_scan) as MaterialButton?
        if (btnScan != null) {
            missingId = R.id.emptyView
            val emptyView = ViewBindings.findChildViewById(view, R.id.emptyView) as LinearLayout?
            if (emptyView != null) {
                missingId = R.id.iv_empty
                val ivEmpty = ViewBindings.findChildViewById(view, R.id.iv_empty) as ImageView?
                if (ivEmpty != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.tvEmptyMessage
                        val tvEmptyMessage = ViewBindings.findChildViewById(view, R.id.tvEmptyMessage) as TextView?
                        if (tvEmptyMessage != null) {
                            missingId = R.id.tvEmptyTitle
                            val tvEmptyTitle = ViewBindings.findChildViewById(view, R.id.tvEmptyTitle) as TextView?
                            if (tvEmptyTitle != null) {
                                // The inflated root must be a ConstraintLayout, otherwise this
                                // cast throws ClassCastException.
                                return YourFilesTabBinding(
                                        view as ConstraintLayout, btnScan, emptyView, ivEmpty, recyclerView, tvEmptyMessage, tvEmptyTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that returned null, for example R.id.iv_empty
        // when the image is absent, so the message names that view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()

        // The first resume of each view adds one allSelected observer with action 1, on top of
        // the action 2 observer added in onViewCreated.
        if (resumeObserverOwner !== viewLifecycleOwner) {
            // Recording the owner makes later resumes of the same view skip this block. A
            // recreated view has a new owner and gets a fresh observer, while the old observer is
            // removed when its owner is destroyed.
            resumeObserverOwner = viewLifecycleOwner
            viewModel.allSelected.observe(viewLifecycleOwner, Observer(YourFilesTabActions(this, 1)))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FileListAdapter(
                YourFilesTabActions(this, 3), YourFilesTabActions(this, 4), YourFilesAlt(this, 1), YourFilesTabActions(this, 5)
        )
        binding.recyclerView.apply {
            // The grid has six spans; SpanSizeProvider, given the recycler view and 2, decides how
            // many spans each item takes.
            layoutManager = GridLayoutManager(context, 6).apply {
                spanSizeLookup = SpanSizeProvider(
                        binding.recyclerView, 2
                )
            }
            adapter = this@YourFilesTabFragment.adapter
        }
        arguments?.getString("file_type")?.let { type ->
            currentFileType = FileType.valueOf(type)


            // The empty-state texts use the lower-cased argument, so "VIDEO" appears as "video" in
            // both strings.
            val typeStr = type.lowercase()
            binding.tvEmptyTitle.text = getString(R.string.no_recovered_files_found, typeStr)
            binding.tvEmptyMessage.text = getString(R.string.no_files_yet_message, typeStr)

            var viewId = ""
            when (currentFileType) {
                FileType.IMAGE -> {
                    binding.btnScan.text = getString(R.string.scan_photos)
                    binding.ivEmpty.setImageResource(R.drawable.img_empty_photo)
                    viewId = "btn_scan_photos"
                }
                FileType.VIDEO -> {
                    binding.btnScan.text = getString(R.string.scan_videos)
                    binding.ivEmpty.setImageResource(R.drawable.img_empty_video)
                    viewId = "btn_scan_videos"
                }
                FileType.AUDIO -> {
                    binding.btnScan.text = getString(R.string.scan_audios)
                    binding.ivEmpty.setImageResource(R.drawable.img_empty_audio)
                    viewId = "btn_scan_audios"
                }
                FileType.DOCUMENT -> {
                    binding.btnScan.text = getString(R.string.scan_documents)
                    binding.ivEmpty.setImageResource(R.drawable.img_empty_document)
                    viewId = "btn_scan_documents"
                }
                else -> {}
            }

            binding.btnScan.setOnClickListener(ClickDispatcher(8, this@YourFilesTabFragment, viewId))

        }
        // Loading starts only after the adapter is attached to the list, and before the action-2
        // allSelected observer is added.
        loadFiles()
        viewModel.allSelected.observe(
                viewLifecycleOwner, Observer(YourFilesTabActions(this, 2))
        )
    }

    fun getSelectedFileNames(): List<String> {
        // Only SavedFileItem entries count, so headers and the select-all row are skipped. The
        // result holds file paths and is empty before any list is published.
        val currentItems = viewModel.mutableItems.value ?: emptyList()

        return currentItems.filterIsInstance<SavedFileItem>().filter { it.isSelected }
            .map { it.file.filePath  }
    }

    /**
     * Loads the saved files of the current type and observes the item list.
     */
    fun loadFiles() {
        arguments?.getString("file_type")?.let { type ->
            val model = viewModel
            // The collection runs until the ViewModel is cleared, not only while the view exists;
            // each call replaces the previous one.
            loadJob?.cancel()
            loadJob = model.viewModelScope.launch {
                val dao = model.savedFileDao
                // The 1 is the number of bound arguments: bindString fills the single placeholder,
                // at 1-based index 1, with the type, so rows come back for that type with the
                // newest savedAt first.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM saved_files WHERE fileType = ? ORDER BY savedAt DESC", 1)
                query.bindString(1, type)
                // createFlow watches the saved_files table and re-runs the query outside a
                // transaction on each change, so every insert or delete of saved files republishes
                // the grouped list.
                val flow = CoroutinesRoom.createFlow(dao.db, false, arrayOf("saved_files"), SavedFilesQueryTask(8, dao, query))
                flow.collect(ViewStateCollector(model, 0))
            }
        }
        // The items observer is attached even when the argument is missing and no query runs.
        viewModel.items.observe(
                viewLifecycleOwner, Observer(YourFilesTabActions(this, 0))
        )
    }

}
