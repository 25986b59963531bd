package ui.scanpreview

import binding.ItemCardBinding
import app.scanpreview.ScanPreviewActions
import app.scanpreview.ScanPreviewFragmentProvider
/* merged dispatchers and paging internals, replaced below:
import app.callbacks.ClickDispatcher
import app.callbacks.DispatchLambda
import app.core.di.ConfigHolder
import app.core.di.SharedStateHolder
import imaging.ImageTransform
import app.ui.binding.TextLayoutBinding
import model.CategoryItem
import model.FileItem
import model.FolderItem
import model.PhotoItem
import model.PreviewItem
import model.ScanItem
import model.SummaryItem
import observer.AdapterObserver
import app.core.math.AdapterUpdateObserver
import app.core.math.FetchTask
import app.core.math.LoadRequest
import app.core.math.PagedListBase
import app.core.math.PagingCoordinator
import app.core.math.SnapshotResolver
*/
import app.callbacks.ClickDispatcher
import androidx.viewbinding.ViewBindings
import app.ui.binding.TextLayoutBinding
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import android.view.View
import app.callbacks.DispatchLambda
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import model.CategoryItem
import model.FileItem
import model.FolderItem
import model.PhotoItem
import model.PreviewItem
import model.ScanItem
import model.SummaryItem
import unnamed.ContactDiffCallback

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.card.MaterialCardView

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.io.File

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update

/**
 * Runs in one of two modes, fixed by the secondary constructor used. Mode 0 shows FolderItem and
 * FileItem rows. Mode 1 shows CategoryItem, PhotoItem and SummaryItem rows. The click listeners
 * cast the callbacks to the type that matches the mode.
 */
class ScanPreviewPagingAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Becomes true only through the override below. The PREVENT policy set in init goes straight
     * to super and leaves it false.
     */
    var restoreStateSet = false

    /**
     * 0 ->  FolderFile
     * 1 -> Using Category
     */
    var mode = 0

    /**
     * Assigned only in the secondary constructor bodies. The primary constructor alone leaves them
     * uninitialized, and any click would throw.
     */
    lateinit var firstClickCallback: Function<*>
    lateinit var secondClickCallback: Function<*>
    lateinit var dataSource: Lambda<*>

    /**
     * Leaves mode at 0 and diffs with ContactDiffCallback(3).
     */
    constructor(
        dataSource: DispatchLambda,
        firstClickCallback: ScanPreviewFragmentProvider,
        secondClickCallback: ScanPreviewFragmentProvider,
    ) : this(
        ContactDiffCallback(3)
    ) {
        this.dataSource = dataSource
        this.firstClickCallback = firstClickCallback
        this.secondClickCallback = secondClickCallback
    }

    constructor(
        dataSource: DispatchLambda,
        firstClickCallback: ScanPreviewActions,
        secondClickCallback: ScanPreviewActions,
    ) : this(ContactDiffCallback(5)) {
        // This body runs after init and every property initializer, so nothing in init can see
        // mode 1.
        mode = 1
        this.dataSource = dataSource
        this.firstClickCallback = firstClickCallback
        this.secondClickCallback = secondClickCallback
    }

/* stands twice: AsyncPagingDataDiffer / PagingDataAdapter members merged into this class by the shrinker; the class extends PagingDataAdapter.
    /**
     * Built during primary construction, before any secondary constructor body assigns the
     * callbacks.
     */
    val pager = PagingCoordinator(
        diffCallback,
        AdapterListUpdateCallback(this),
        Dispatchers.Main,
        Dispatchers.Default,
    )

    // Flags the coordinator as reading while the item at [index] is looked up
    fun getItem(index: Int): Any? {
        // The finally block resets inGetItem even when the lookup throws.
        try {
            pager.inGetItem.update { true }
            pager.lastAccessedIndex = index
            // A pending previous snapshot takes precedence over the presenter. getItemCount makes
            // the same choice, so count and items come from one source.
            val snapshot = pager.previousSnapshot.get()
            return if (snapshot != null) {
                SnapshotResolver.itemAt(snapshot, index)
            } else {
                pager.presenter.get(index)
            }
        } finally {
            pager.inGetItem.update { false }
        }
    }

    val itemsFlow: Flow<*> = pager.itemsFlow
    val loadStateFlow: SharedFlow<*> = pager.loadStateFlow

    /**
     * Bumps submitCount before the fetch is queued on the presenter's runner. A null request is
     * passed through unchanged.
     */
    suspend fun refresh(request: LoadRequest?) {
        pager.submitCount.incrementAndGet()
        val presenter = pager.presenter
        presenter.runner.execute(FetchTask(presenter, request, null))
    }

    override fun getItemCount(): Int {
        val snapshot = pager.previousSnapshot.get()
        return if (snapshot != null) {
            (snapshot as PagedListBase).count()
        } else {
            pager.presenter.pages.count()
        }
    }

*/
    /**
     * Mode 0 uses 1 for files and 2 for folders. Mode 1 uses 0 for categories, 1 for photos and 2
     * for summaries. Null placeholders take the first listed type. Neither when has an else
     * branch, so a new subtype needs a branch here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            0 -> {
                when (getItem(position) as PreviewItem?) {
                    null, is FileItem -> 1
                    is FolderItem -> 2
                }
            }
            else -> {
                val item = getItem(position) as ScanItem?
                when (item) {
                    null, is CategoryItem -> 0
                    is PhotoItem -> 1
                    is SummaryItem -> 2
                }
            }
        }
    }

/* stands twice: PagingDataAdapter's init and setHasStableIds, merged in by the shrinker.
    init {
        // Calls super directly to bypass the override, so restoreStateSet is not set.
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        registerAdapterDataObserver(AdapterObserver(this, 2))

        val adapterUpdateObserver = AdapterUpdateObserver(this)

        // Attach the coordinator's own listener once and replay the current state to it
        val parentListener = pager.parentListener
        // The coordinator's listener is attached only once. The current state is replayed right
        // away so it doesn't wait for the next change.
        if (parentListener.get() == null) {
            val listener = pager.internalListener
            parentListener.set(listener)
            val registry = pager.presenter.listenerRegistry
            registry.listeners.add(listener)
            val current = registry.state.value
            if (current != null) {
                listener.invoke(current)
            }
        }
        // Added on every construction, unlike the guarded listener above.
        pager.childListeners.add(adapterUpdateObserver)
    }

    /**
     * Always throws, because positions shift as pages load.
     */
    override fun setHasStableIds(hasStableIds: Boolean) =
        throw UnsupportedOperationException("Stable ids are unsupported on PagingDataAdapter.")

*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                // In mode 0, type 1 (files and null placeholders) gets the document row and every
                // other type gets FolderViewHolder.
                if (viewType == 1) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_document_preview, parent, false)
                    // ivArrow and ivFolder must exist, but only the two text views are kept in the
                    // binding.
                    var missingId = R.id.ivArrow
                    if ((ViewBindings.findChildViewById(view, R.id.ivArrow) as ImageView?) != null) {
                        missingId = R.id.ivFolder
                        if ((ViewBindings.findChildViewById(view, R.id.ivFolder) as ImageView?) != null) {
                            missingId = R.id.tvFileCount
                            val fileCount = ViewBindings.findChildViewById(view, R.id.tvFileCount) as TextView?
                            if (fileCount != null) {
                                missingId = R.id.tvFolderName
                                val folderName = ViewBindings.findChildViewById(view, R.id.tvFolderName) as TextView?
                                if (folderName != null) {
                                    return FileViewHolder(
                                        this,
                                        TextLayoutBinding(view as ConstraintLayout, fileCount, folderName, 0)
                                    )
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                FolderViewHolder(
                    this,
                    ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent),
                )
            }
            else -> {
                // In mode 1, type 0 is a category row, 1 a photo and anything else a summary card.
                val view = when (viewType) {
                    0 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.item_scan_preview_category,
                                parent,
                                false
                            )
                        var missingId = R.id.ivArrow
                        if ((ViewBindings.findChildViewById(view, R.id.ivArrow) as ImageView?) != null) {
                            missingId = R.id.tvCategory
                            val category = ViewBindings.findChildViewById(view, R.id.tvCategory) as TextView?
                            if (category != null) {
                                return CategoryViewHolder(
                                    this,
                                    CategoryRowBinding(view as LinearLayout, category)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                    1 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_photo, parent, false)
                        val photo = ViewBindings.findChildViewById(view, R.id.iv_photo) as ImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_photo)
                            )
                        PhotoViewHolder(PhotoCardBinding(view as MaterialCardView, photo))
                    }
                    else -> {
                        TypeViewHolder(
                            this,
                            ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent),
                        )
                    }
                }
                view
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (mode) {
            0 -> {
                // A null item binds nothing, so a recycled holder keeps whatever it last showed.
                val previewItem = getItem(position) as PreviewItem?
                previewItem?.let {
                    when (it) {
                        is FolderItem -> {
                            // This cast holds because FolderItem maps to type 2, and type 2
                            // creates a FolderViewHolder.
                            holder as FolderViewHolder
                            val binding = holder.binding
                            val callback = holder.adapter
                            (binding.trailingView as MaterialCardView).setOnClickListener(
                                ScanPreviewClickListener(
                                    callback,
                                    0
                                )
                            )
                            (binding.leadingView as MaterialCardView).setOnClickListener(
                                ScanPreviewClickListener(
                                    callback,
                                    1
                                )
                            )
                            (binding.secondaryText as TextView).text = it.secondaryCount.toString()
                            (binding.primaryText as TextView).text = it.primaryCount.toString()
                        }
                        is FileItem -> {
                            holder as FileViewHolder
                            val item = it.folder
                            // Shows only the last path segment: "/storage/DCIM/Camera" gives
                            // "Camera".
                            val title = File(item.folderPath).name
                            val binding = holder.binding
                            binding.subtitle.text = (title)
                            binding.root.setOnClickListener(ClickDispatcher(3, holder.adapter, it))
                            binding.title.text = item.fileCount.toString()
                        }
                    }

                }
            }
            else -> {
                val item = getItem(position) as ScanItem?
                item?.let { scanItem ->
                    when (scanItem) {
                        is CategoryItem -> {
                            holder as CategoryViewHolder
                            val binding = holder.binding
                            val label = binding.label as TextView
                            label.text = label.context.getString(
                                R.string.category_text,
                                File(scanItem.path).name,
                                scanItem.info
                            )
                            (binding.root as LinearLayout).setOnClickListener(
                                ClickDispatcher(5, holder.adapter, scanItem)
                            )
                        }
                        is PhotoItem -> {
                            holder as PhotoViewHolder
                            val binding = holder.binding
                            // The load is scoped to the card view through Glide.with, with
                            // CenterCrop applied.
                            Glide.with(binding.root as MaterialCardView)
                                .`as`(Drawable::class.java)
                                .load(File(scanItem.path))
                                .transform(CenterCrop())
                                .placeholder(R.drawable.img_pladeholder)
                                .error(R.drawable.img_pladeholder)
                                .into(binding.image as ImageView)
                        }
                        is SummaryItem -> {
                            holder as TypeViewHolder
                            val binding = holder.binding
                            (binding.trailingView as MaterialCardView).setOnClickListener(
                                ScanPreviewItemClickListener(
                                    holder.adapter,
                                    0
                                )
                            )
                            (binding.leadingView as MaterialCardView).setOnClickListener(
                                ScanPreviewItemClickListener(
                                    holder.adapter,
                                    1
                                )
                            )
                            (binding.primaryText as TextView).text = scanItem.title
                            (binding.secondaryText as TextView).text = scanItem.subtitle
                        }
                    }
                }

            }
        }
    }

    override fun setStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
        // Records any policy set after construction, including one set by callers.
        restoreStateSet = true
        super.setStateRestorationPolicy(strategy)
    }
}

/** Hands the preview's pages to the list (PagingDataAdapter.submitData). */
suspend fun ScanPreviewPagingAdapter.refresh(data: PagingData<Any>) = submitData(data)
