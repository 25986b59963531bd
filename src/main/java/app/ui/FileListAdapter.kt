/*
 * Shows a mixed list of section headers, a select-all row and scanned files as RecyclerView rows,
 * with a separate layout for images, videos, audio and other documents. getItemViewType turns each
 * item into a view-type number, and onCreateViewHolder inflates the matching holder for that
 * number. onBindViewHolder then casts the holder back to that same class and fills it, so all
 * three mappings must change together. Row and checkbox clicks are wrapped in
 * FileItemClickListener with an even or odd kind, which sends them back to the onRowClick or
 * onCheckClick lambdas passed in.
 */
package app.ui

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import app.core.di.ActionItemBinding
import app.core.di.ConfigHolder
import app.files.dao.FeatureItemBinding
import app.scanpreview.ScanPreviewAllCallback
import app.ui.binding.FileDocumentItemBinding
import app.ui.binding.FileMediaItemBinding
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.items.FileItem
import app.items.HeaderItem
import app.items.ListItem
import app.items.SelectAllItem
import app.listeners.ItemClickListener
import androidx.viewbinding.ViewBindings
import unnamed.ContactDiffCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * List diffing uses ContactDiffCallback built with 8; onRowClick and onCheckClick are the lambdas
 * that FileItemClickListener invokes for file rows.
 */
class FileListAdapter(
    val onRowClick: (ListItem) -> Unit,
    val onCheckClick: (ListItem) -> Unit,val itemSource: ScanPreviewAllCallback,val onDismiss: (ListItem) -> Unit
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(ContactDiffCallback(8)) {
    /** The 4th callback is the select-all row's (checked state); ClickDispatcher kind 7 calls it by this name. */
    @Suppress("UNCHECKED_CAST")
    val onCheckedChange: (Boolean) -> Unit get() = onDismiss as (Boolean) -> Unit

    /**
     * When payloads are present, the first one is cast to Boolean and copied into the checkbox of
     * any of the five file or header holders. A first payload of any other type throws
     * ClassCastException, and the select-all holder is not touched on this path.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else{
            if(holder is LinearItemViewHolderAlt){
                val isSelected = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isSelected
            }
            else if(holder is GridItemViewHolder){
                val isSelected = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isSelected
            }
            else if(holder is ListItemViewHolder){
                val isSelected = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isSelected
            }
            else if(holder is ConstraintItemViewHolder){
                val isSelected = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isSelected
            }
            else if(holder is FilterItemViewHolder){
                val isSelected = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isSelected
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts holder to the class that onCreateViewHolder made for this item's view
        // type; for example, a FileItem with fileType VIDEO gets type 2 and therefore a
        // ListItemViewHolder.
        when(val item = getItem(position)){
            is HeaderItem -> {
                val holderAlt = holder as LinearItemViewHolderAlt
                val binding = holderAlt.binding
                val tvTitle = binding.title
                val header = item.header
                tvTitle.text = header.title
                val checkBox = binding.checkBox
                checkBox.isChecked = header.isSelected
                // The header checkbox uses ItemClickListener with kind 1 and the binding, not
                // FileItemClickListener.
                checkBox.setOnClickListener(ItemClickListener(holderAlt.adapter,1,item,binding))
            }

            is FileItem -> {
                // These fileType strings must match those in getItemViewType; a value other than
                // AUDIO, IMAGE or VIDEO falls to the document layout in both places.
                when(item.file.fileType){
                    "AUDIO" ->{
                        val holderAlt = holder as ConstraintItemViewHolder
                        val binding = holderAlt.binding
                        binding.name.text = item.file.fileName
                        val checkBox = binding.checkBox
                        checkBox.isChecked = item.isSelected
                        // Row kind 0 and checkbox kind 1 send audio clicks to onRowClick and
                        // onCheckClick respectively.
                        binding.root.setOnClickListener(FileItemClickListener(holderAlt.adapter,item,0))
                        // The last-modified time is formatted as day/month/year and the size
                        // through Formatter.formatFileSize, and both fill the file_info_2 string
                        // in that order.
                        binding.timeAndSize.text = binding.timeAndSize.context.getString(
                            R.string.file_info_2,
                            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                                Date(item.file.lastModified)
                            ), Formatter.formatFileSize(binding.timeAndSize.context, item.file.fileSize)
                        )
                        checkBox.setOnClickListener(FileItemClickListener(holderAlt.adapter,item,1))

                    }
                    "IMAGE" ->{
                        val holderAlt = holder as GridItemViewHolder
                        val binding = holderAlt.binding
                        // Kinds 4 (row) and 5 (checkbox) route image clicks.
                        binding.root.setOnClickListener(FileItemClickListener(holderAlt.adapter,item,4))
                        val checkBox = binding.checkBox
                        checkBox.isChecked = item.isSelected
                        binding.preview.let {
                            // Glide loads the file path into the preview, showing img_pladeholder
                            // while loading and if loading fails.
                            com.bumptech.glide.Glide.with(it)
                                .load(item.file.filePath)
                                .placeholder(R.drawable.img_pladeholder)
                                .error(R.drawable.img_pladeholder)
                                .into(it)
                        }
                        checkBox.setOnClickListener(FileItemClickListener(holderAlt.adapter,item,5))
                    }
                    "VIDEO" ->{
                        val holderAlt = holder as ListItemViewHolder
                        val binding = holderAlt.binding
                        // Kinds 6 and 7 route video clicks, and the same Glide call loads the
                        // video's file path as its preview.
                        binding.root.setOnClickListener(FileItemClickListener(holderAlt.adapter,item,6))
                        val checkBox = binding.checkBox
                        checkBox.isChecked = item.isSelected
                        binding.preview.let {
                            com.bumptech.glide.Glide.with(it)
                                .load(item.file.filePath)
                                .placeholder(R.drawable.img_pladeholder)
                                .error(R.drawable.img_pladeholder)
                                .into(it)
                        }
                        checkBox.setOnClickListener(FileItemClickListener(holderAlt.adapter,item,7))
                    }
                    else -> {
                        val holderAlt = holder as FilterItemViewHolder
                        val binding = holderAlt.binding
                        binding.name.text = item.file.fileName
                        val checkBox = binding.checkBox
                        checkBox.isChecked = item.isSelected
                        // Kinds 2 (row) and 3 (checkbox) route document clicks.
                        binding.root.setOnClickListener(FileItemClickListener(holderAlt.adapter,item,2))
                        binding.timeAndSize.text = binding.timeAndSize.context.getString(
                            R.string.file_info_2,
                            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                                Date(item.file.lastModified)
                            ), Formatter.formatFileSize(binding.timeAndSize.context, item.file.fileSize)
                        )
                        // The extension is lowercased before matching, so Report.PDF picks ic_pdf;
                        // any extension not listed, or none at all, shows ic_pptx.
                        val extension = File(item.file.filePath).extension.lowercase()
                        val iconId = when (extension) {
                            "doc" -> R.drawable.ic_doc
                            "docx" -> R.drawable.ic_docx
                            "xlsx" -> R.drawable.ic_xlsx
                            "pdf" -> R.drawable.ic_pdf
                            "rtf" -> R.drawable.ic_rtf
                            "txt" -> R.drawable.ic_txt
                            else -> R.drawable.ic_pptx
                        }
                        binding.icon.setImageResource(iconId)
                        checkBox.setOnClickListener(FileItemClickListener(holderAlt.adapter,item,3))
                    }
                }
            }
            is SelectAllItem ->{
                // The select-all row binds its checkbox from the view named secondary and hands
                // its clicks to ClickDispatcher kind 7 together with the holder.
                val holderAlt = holder as LinearItemViewHolder
                val binding = holderAlt.binding
                val checkBox = binding.secondary
                checkBox.isChecked = item.isSelected
                val listener = ClickDispatcher(7,holderAlt.adapter,holderAlt)
                checkBox.setOnClickListener(listener)
            }
        }
    }

    /**
     * The numbers are 1 image, 2 video, 3 audio, 4 any other file, 5 header and 6 select-all, and
     * onCreateViewHolder switches on them. Any other ListItem subtype throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = getItem(position)){
            is HeaderItem -> 5
            is FileItem -> {
                when(item.file.fileType){
                    "IMAGE" -> 1
                    "VIDEO" -> 2
                    "AUDIO" -> 3
                    else -> 4
                }
            }
            is SelectAllItem -> 6
            else -> throw IllegalArgumentException("Unknown item type")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View type 4, and any number not listed here, gets the document holder.
        return when(viewType){
            1 -> GridItemViewHolder(this, FileMediaItemBinding.inflatePhoto(layoutInflater, parent))
            2 -> ListItemViewHolder(this, FileMediaItemBinding.inflateVideo(layoutInflater, parent))
            3 -> ConstraintItemViewHolder(this, ActionItemBinding.inflate(layoutInflater, parent))
            5 -> LinearItemViewHolderAlt(this, FeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            6 -> {
                // Inflate the select-all header and check that its required views exist
                val view = layoutInflater.inflate(R.layout.item_header_all, parent, false)
                // missingId starts as checkBox and switches to tvTitle only after the checkbox is
                // found, so the exception names the first missing view.
                var missingId = R.id.checkBox
                val checkBox = ViewBindings.findChildViewById(view, R.id.checkBox) as CheckBox?
                if (checkBox != null) {
                    // The root view is cast to LinearLayout, so a different root type in
                    // item_header_all throws ClassCastException.
                    val layout = view as LinearLayout
                    if ((ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?) != null) {
                        // tvTitle is only checked for presence; ConfigHolder receives the root and
                        // the checkbox.
                        return LinearItemViewHolder(this, ConfigHolder(12, layout, checkBox))
                    }
                    missingId = R.id.tvTitle
                }
                // getResourceName turns the id into its full resource name for the error message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> FilterItemViewHolder(this, FileDocumentItemBinding.inflate(layoutInflater, parent))
        }
    }


}
