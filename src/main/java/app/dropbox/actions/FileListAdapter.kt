/*
 * Adapter for the file list, built on a ListAdapter of DownloadItem diffed by
 * ContactDiffCallback(11). It creates FileItemViewHolder rows by looking up their views by hand.
 * The three callbacks are read by the holders and click listeners: onItemClick opens an item,
 * onItemSelect toggles it, and onPathSelected fetches thumbnails. selectionMode is set from
 * outside by the long-click listener and the selection observer, which then send the
 * "selection_mode_changed" payload. The payload overload of onBindViewHolder updates only the
 * checkbox for known payloads and rebinds the whole row for anything else.
 */
package app.dropbox.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.models.DownloadItem
import app.scanpreview.ScanPreviewAllCallback
import app.ui.binding.FileDocumentItemBinding
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.card.MaterialCardView
import unnamed.ContactDiffCallback

class FileListAdapter(
    val onItemClick: DropBoxFileClickHandler,
    val onItemSelect: DropBoxFileClickHandler,
    val onPathSelected: ScanPreviewAllCallback?,
) :
    ListAdapter<DownloadItem, FileItemViewHolder>(ContactDiffCallback(11)) {

    /**
     * Read by every holder bind and by ItemClickListener. Changing it has no visible effect until
     * the rows are notified.
     */
    var selectionMode = false

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FileItemViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_dropbox_file, viewGroup, false)
        // missingId always holds the ID checked last. When a lookup fails, the exception therefore
        // names the first view that is missing.
        var missingId = R.id.checkBox
        val checkBox = inflate.findViewById<CheckBox?>(R.id.checkBox)
        if (checkBox != null) {
            // cr_view is only checked for presence and is never passed to the binding.
            missingId = R.id.cr_view
            val cr_view = inflate.findViewById<MaterialCardView?>(R.id.cr_view)
            if (cr_view != null) {
                missingId = R.id.fileIcon
                val fileIcon = inflate.findViewById<ImageView?>(R.id.fileIcon)
                if (fileIcon != null) {
                    missingId = R.id.fileName
                    val fileName = inflate.findViewById<TextView?>(R.id.fileName)
                    if (fileName != null) {
                        missingId = R.id.fileType
                        val fileType = inflate.findViewById<TextView?>(R.id.fileType)
                        if (fileType != null) {
                            // The layout root is cast to ConstraintLayout, so a layout with a
                            // different root type throws ClassCastException here.
                            return FileItemViewHolder(
                                this, FileDocumentItemBinding(
                                    inflate as ConstraintLayout,
                                    checkBox, fileIcon, fileName, fileType, 0
                                )
                            )
                        }

                    }
                }
            }
        }
        // This is reached only when one of the five lookups returns null. For example, if the
        // checkbox and card are found but fileIcon is missing, the message names fileIcon.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(holder: FileItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: FileItemViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        // Empty payloads mean a full rebind, which also lets the holder request a thumbnail if the
        // path changed.
        if (payloads.isEmpty()) {
            val item = getItem(position)
            holder.bind(item)
        } else {
            // Each payload is handled in turn. Several unknown payloads lead to several full binds
            // of the same row.
            for (next in payloads) {
                if (next == "selection_changed") {
                    // Refreshes only the check state from the current item and leaves the icon and
                    // texts as they are.
                    holder.binding.checkBox.isChecked = getItem(position).selected
                } else if (next == "selection_mode_changed") {
                    holder.binding.checkBox.visibility =
                        if (selectionMode) View.VISIBLE else View.GONE
                } else {
                    // Any other payload, including one produced by the diff callback, falls back
                    // to a full bind.
                    val item = getItem(position)
                    holder.bind(item)
                }
            }
        }
    }
}
