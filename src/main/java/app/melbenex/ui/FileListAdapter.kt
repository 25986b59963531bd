/*
 * Renders a flat list of date headers and file rows in a RecyclerView, with a separate row layout
 * for images, videos, audio and all other file types. getItemViewType gives each entry a number
 * from 0 to 4, onCreateViewHolder inflates the binding for that number, and onBindViewHolder casts
 * the holder back by the same rule, so the three mappings must stay in step. Row and checkbox taps
 * go to the three constructor callbacks. The adapter never writes an entry's selection itself, so
 * checked state changes only through a new list or a Boolean payload.
 */
package app.melbenex.ui

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.di.ActionItemBinding
import app.files.dao.FeatureItemBinding
import app.ui.binding.FileDocumentItemBinding
import app.ui.binding.FileMediaItemBinding
import com.bumptech.glide.Glide
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import file.list.FileChild
import file.list.HeaderFile
import file.list.ListEntry
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ContactDiffCallback

/**
 * onItemClick fires on a tap anywhere on a file row, onCheckChanged on a file row's checkbox, and
 * onSelectionChanged on a header's checkbox; selectAll also reuses onSelectionChanged.
 */
class FileListAdapter(
    val onItemClick: (FileChild) -> Unit,
    val onCheckChanged: (FileChild) -> Unit,
    val onSelectionChanged: (HeaderFile) -> Unit) : ListAdapter<ListEntry,
        RecyclerView.ViewHolder>(ContactDiffCallback(15)) {
    /**
     * There are five holder classes, one per view type 0 to 4. This one holds header rows. Each
     * holder keeps the adapter that created it so its click listeners can reach the callbacks.
     */
    class LinearItemViewHolder(
        val adapter: FileListAdapter,
        val binding: FeatureItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds image rows. It shares FileMediaItemBinding with the video holder but is built through
     * inflatePhoto, and its own view type keeps photo rows from being recycled as video rows.
     */
    class GridItemViewHolder(
        val adapter: FileListAdapter,
        val binding: FileMediaItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds video rows, inflated through inflateVideo.
     */
    class FooterItemViewHolder(
        val adapter: FileListAdapter,
        val binding: FileMediaItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds audio rows.
     */
    class ConstraintItemViewHolder(
        val adapter: FileListAdapter,
        val binding: ActionItemBinding,
    ): RecyclerView.ViewHolder(binding.root)

    /**
     * Holds every file whose type is not image, video or audio.
     */
    class ListItemViewHolder(
        val adapter: FileListAdapter,
        val binding: FileDocumentItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HeaderFile -> (holder as LinearItemViewHolder).binding.run {
                title.text = item.title
                checkBox.isChecked = item.isSelected
                // The listener is replaced on each bind, so a recycled row reports the item it now
                // shows. A checkbox click toggles the box on screen before this callback runs.
                checkBox.setOnClickListener {
                    holder.adapter.onSelectionChanged.invoke(item)
                }
            }
            is FileChild -> {
                val fileItem = item.fileItem
                val isChecked = item.isSelected
                // Each branch must pick the holder class that onCreateViewHolder built for
                // getItemViewType's number for this FileType; a mismatch throws ClassCastException
                // at the cast.
                when (fileItem.type) {
                    FileType.IMAGE -> (holder as GridItemViewHolder)
                        .binding.run {
                        checkBox.isChecked = isChecked
                        root.setOnClickListener {
                            (holder as GridItemViewHolder).adapter.onItemClick.invoke(item)
                        }
                        // Loads the file path into the preview, showing the placeholder while
                        // loading and also when the load fails. A new request into the same view
                        // replaces the one left from the row's earlier use.
                        Glide.with(preview).load(fileItem.path)
                            .placeholder(R.drawable.img_pladeholder)
                            .error(R.drawable.img_pladeholder)
                            .into(preview)
                        checkBox.setOnClickListener {
                            (holder as GridItemViewHolder).adapter.onCheckChanged.invoke(item)
                        }
                    }
                    FileType.VIDEO -> (holder as FooterItemViewHolder)
                        .binding.run {
                            checkBox.isChecked = isChecked
                            root.setOnClickListener {
                                (holder as FooterItemViewHolder).adapter.onItemClick.invoke(item)
                            }
                            Glide.with(preview).load(fileItem.path)
                                .placeholder(R.drawable.img_pladeholder)
                                .error(R.drawable.img_pladeholder)
                                .into(preview)
                            checkBox.setOnClickListener {
                                (holder as FooterItemViewHolder).adapter.onCheckChanged.invoke(item)
                            }
                        }
                    FileType.AUDIO -> (holder as ConstraintItemViewHolder)
                        .binding.run {
                            title.text = fileItem.fileName
                            checkBox.isChecked = isChecked
                            root.setOnClickListener {
                                (holder as ConstraintItemViewHolder).adapter.onItemClick.invoke(item)
                            }
                            // Fills file_info_2 with two arguments: dateModified read as
                            // milliseconds since the epoch and shown as day/month/year in the
                            // device's time zone, and the size in bytes as readable text. A new
                            // SimpleDateFormat is made on every bind.
                            fileInfo.text = fileInfo.context.getString(
                                R.string.file_info_2,
                                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                    .format(Date(fileItem.dateModified)),
                                Formatter.formatFileSize(fileInfo.context, fileItem.size),
                            )
                            checkBox.setOnClickListener {
                                (holder as ConstraintItemViewHolder).adapter.onCheckChanged.invoke(item)
                            }
                        }
                    else -> (holder as ListItemViewHolder).binding.run {
                        name.text = fileItem.fileName
                        checkBox.isChecked = isChecked
                        root.setOnClickListener {
                            (holder as ListItemViewHolder).adapter.onItemClick.invoke(item)
                        }
                        // Same date and size text as the audio row.
                        timeAndSize.text = timeAndSize.context.getString(
                            R.string.file_info_2,
                            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                .format(Date(fileItem.dateModified)),
                            Formatter.formatFileSize(timeAndSize.context, fileItem.size),)
                        checkBox.setOnClickListener {
                            (holder as ListItemViewHolder).adapter.onCheckChanged.invoke(item)
                        }

                        // The extension is the text after the last dot of the file name, so
                        // "Report.PDF" gives "pdf" after lowercasing, "a.tar.gz" gives "gz", and a
                        // name with no dot gives an empty string.
                        val fileExt = File(fileItem.path).extension.lowercase()

                        // Any extension not listed, such as "gz" or an empty one, falls back to
                        // the pptx icon.
                        val iconRes = when (fileExt) {
                            "doc" -> R.drawable.ic_doc
                            "pdf" -> R.drawable.ic_pdf
                            "rtf" -> R.drawable.ic_rtf
                            "txt" -> R.drawable.ic_txt
                            "docx" -> R.drawable.ic_docx
                            "xlsx" -> R.drawable.ic_xlsx
                            else -> R.drawable.ic_pptx
                        }
                        icon.setImageResource(iconRes) // set icon based on file type
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {

        // An empty payload list asks for a full bind. Otherwise only the first payload is read,
        // and it must be a Boolean; any other object there throws ClassCastException.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Every holder has a checkBox but in a different binding class, so each class needs
            // its own branch; a holder of any other class is left unchanged here.
            if (holder is LinearItemViewHolder) {
                val isChecked = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isChecked
            } else if (holder is GridItemViewHolder) {
                val isChecked = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isChecked
            } else if (holder is FooterItemViewHolder) {
                val isChecked = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isChecked
            } else if (holder is ConstraintItemViewHolder) {
                val isChecked = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isChecked
            }
            else if (holder is ListItemViewHolder) {
                val isChecked = payloads[0] as Boolean
                holder.binding.checkBox.isChecked = isChecked
            }
        }
        // The base version of this overload calls the two-argument onBindViewHolder, which rebinds
        // the whole row from the current item.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Returns 0 for a header and 1 to 4 for a file by its type; onCreateViewHolder and
     * onBindViewHolder rely on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is HeaderFile -> 0

            is FileChild -> when(item.fileItem.type) {
                FileType.IMAGE -> 1

                FileType.VIDEO -> 2

                FileType.AUDIO -> 3

                else -> 4
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any viewType other than 0 to 3 builds the document row holder.
        return when (viewType) {
            0 -> LinearItemViewHolder(
                this, FeatureItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent))
            1 -> GridItemViewHolder(
                this, FileMediaItemBinding.inflatePhoto(LayoutInflater
                    .from(parent.context),
                    parent))
            2 -> FooterItemViewHolder(
                this, FileMediaItemBinding.inflateVideo(LayoutInflater
                    .from(parent.context),
                    parent))
            3 -> ConstraintItemViewHolder(
                this, ActionItemBinding.inflate(LayoutInflater
                    .from(parent.context),
                    parent))
            else -> ListItemViewHolder(
                this, FileDocumentItemBinding.inflate(LayoutInflater
                    .from(parent.context),
                    parent))
        }
    }

    /** Selects or clears every file: each date group not yet in that state is toggled. */
    fun selectAll(selected: Boolean) {
        // Reads currentList as it is at the call. For example, with headers selected as true,
        // false, false, selectAll(true) calls onSelectionChanged twice; an empty list, or one
        // already in the wanted state, leads to no calls.
        currentList.filterIsInstance<HeaderFile>().filter { it.isSelected != selected }.forEach { onSelectionChanged(it) }
    }
}
