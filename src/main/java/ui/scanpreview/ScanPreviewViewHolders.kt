package ui.scanpreview

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.TextLayoutBinding
import binding.ItemCardBinding
import com.google.android.material.card.MaterialCardView

/** item_scan_preview_category: a folder header of the photo/video grid. */
class CategoryRowBinding(@JvmField val root: LinearLayout, @JvmField val label: TextView) : ViewBinding {
    override fun getRoot(): View = root
}

/** item_photo: one thumbnail. */
class PhotoCardBinding(@JvmField val root: MaterialCardView, @JvmField val image: ImageView) : ViewBinding {
    override fun getRoot(): View = root
}

class CategoryViewHolder(val adapter: ScanPreviewPagingAdapter, val binding: CategoryRowBinding) : RecyclerView.ViewHolder(binding.root)

class PhotoViewHolder(val binding: PhotoCardBinding) : RecyclerView.ViewHolder(binding.root)

/** The counts card above the photo/video grid. */
class TypeViewHolder(val adapter: ScanPreviewPagingAdapter, val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)

/** One folder of the document/audio list. */
class FileViewHolder(val adapter: ScanPreviewPagingAdapter, val binding: TextLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** The counts card above the document/audio list. */
class FolderViewHolder(val adapter: ScanPreviewPagingAdapter, val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)

/** One file type on the "All" preview. */
class ScanCategoryViewHolder(val adapter: ScanCategoryAdapter, val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)
