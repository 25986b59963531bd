/*
 * Binds one file or folder row of the file list. It shows the name, the size and type, and the
 * checkbox state, and it requests a thumbnail for each file row. A thumbnail is requested through
 * the adapter's onPathSelected callback, which is given a MultiLambda of kind 13 that points back
 * to this holder. When onMultiLambda later receives the fetched bytes, it hands them to
 * MainThreadBytesTask to draw. boundPath remembers the last requested file path, so rebinding the
 * same file does not fetch again.
 */
package app.dropbox.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.models.DownloadItem
import app.ui.binding.FileDocumentItemBinding
import app.ui3.UiHelpers
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import app.tasks.MultiLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileItemViewHolder(private val adapter: FileListAdapter, val binding: FileDocumentItemBinding) :
    RecyclerView.ViewHolder(binding.root), MultiLambda.Receiver {
    /** MultiLambda kind 13: the fetched thumbnail bytes of argument's row are drawn on the main thread. */
    override fun onMultiLambda(kind: Int, target: Any?, argument: Any?) {
        // Any argument that is not a ByteArray is ignored, so a failed fetch leaves the
        // placeholder icon in place.
        if (argument is ByteArray) scope.launch { MainThreadBytesTask(this@FileItemViewHolder, argument)() }
    }

    // Path of the file whose thumbnail was last requested for this holder
    private var boundPath: String? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    fun bind(item: DownloadItem) {
        binding.name.text = item.name
        binding.checkBox.isChecked = item.selected
        binding.checkBox.visibility = if (adapter.selectionMode) View.VISIBLE else View.GONE

        if (item.isFolder) {
            binding.icon.setImageResource(R.drawable.ic_folder_2)
            binding.timeAndSize.text = item.fileType
            // Clearing the path means that a file bound next into this recycled holder is never
            // taken for the same file, so it always triggers a new request.
            boundPath = null // Reset path binding for folders
        } else {
            // The placeholder icon is set only when the path changes. A rebind of the same file
            // keeps the thumbnail that is already drawn.
            if (boundPath != item.path) binding.icon.setImageResource(R.drawable.ic_folder_2)
            if (boundPath != item.path) {
                boundPath = item.path
                // The path is recorded before the callback runs, so each file path is requested at
                // most once while this holder stays bound to it.
                adapter.onPathSelected?.invoke(item.path, MultiLambda(13, this, item.path))
            }
            binding.timeAndSize.text = binding.timeAndSize.context.getString(
                R.string.file_info_2, UiHelpers.formatFileSize(item.size), item.fileType
            )
        }

        // Kind 0 marks a row tap and kind 1 a checkbox tap. ItemClickListener and
        // ItemLongClickListener branch on these values.
        binding.root.setOnClickListener(ItemClickListener(adapter, item, 0))
        binding.root.setOnLongClickListener(ItemLongClickListener(adapter, item, 0))
        binding.checkBox.setOnClickListener(ItemClickListener(adapter, item, 1))
    }
}
