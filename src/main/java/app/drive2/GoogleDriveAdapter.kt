/*
 * Shows Drive file items in a RecyclerView, diffing them through a ContactDiffCallback and binding
 * each row through FileInfoViewHolder. Full binds go through the holder's bind. Partial updates
 * carry a Bundle payload that only changes the row checkbox's checked state or visibility. Each
 * row view is inflated and checked for its required children before a binding is built around it.
 * The click and selection callbacks are kept as public properties, and the view holder is given
 * the adapter itself.
 */
package app.drive2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.scanpreview.ScanPreviewAllCallback
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.card.MaterialCardView
import app.ui.binding.FileDocumentItemBinding
import app.drive2.DriveItemClick as LambdaDispatcher
import app.drive.model.DriveFileItem
import unnamed.ContactDiffCallback
import androidx.viewbinding.ViewBindings

class GoogleDriveAdapter(
    val onItemClick: LambdaDispatcher,
    val onSelectionChange: ScanPreviewAllCallback
) : ListAdapter<DriveFileItem, FileInfoViewHolder>(ContactDiffCallback(12)) {

    @JvmField var selectionEnabled: Boolean = false

    /** The screen's form: a check change reports only the item (the view model toggles it). */
    constructor(onItemClick: LambdaDispatcher, onSelectionChanged: (DriveFileItem) -> Unit) :
        this(onItemClick, ScanPreviewAllCallback(onSelectionChanged))

    /**
     * Full bind, used when RecyclerView calls without payloads.
     */
    override fun onBindViewHolder(holder: FileInfoViewHolder, position: Int) {
        holder.bind(getItem(position))

    }

    /**
     * Only the first payload is read, and only when it is a Bundle. A first payload of any other
     * type changes nothing, because this branch does no full bind. For example, a Bundle with
     * selectionMode false hides the checkbox and leaves the name and icon as they were.
     */
    override fun onBindViewHolder(holder: FileInfoViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val bundle = payloads[0] as? Bundle
            bundle?.let { payload ->
                val binding = holder.binding

                if (payload.containsKey("isSelected")) {
                    val isSelected = payload.getBoolean("isSelected")
                    binding.checkBox.isChecked = isSelected
                }

                if (payload.containsKey("selectionMode")) {
                    val selectionMode = payload.getBoolean("selectionMode")
                    binding.checkBox.visibility = if (selectionMode) View.VISIBLE else View.GONE
                }
            }
        } else {
            holder.bind(getItem(position))
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FileInfoViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_google_drive_file, parent, false)
        // Tracks the first required child view that could not be found
        var missingId = R.id.checkBox
        // Each lookup runs only if the previous one succeeded. So when one fails, missingId names
        // the first absent view in the order checkBox, cr_view, fileIcon, fileName, fileType.
        val checkBox: CheckBox? = ViewBindings.findChildViewById(view, R.id.checkBox)
        if (checkBox != null) {
            missingId = R.id.cr_view
            // cr_view is only checked for presence; it is not passed into the binding.
            val crView: MaterialCardView? = ViewBindings.findChildViewById(view, R.id.cr_view)
            if (crView != null) {
                missingId = R.id.fileIcon
                val fileIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.fileIcon)
                if (fileIcon != null) {
                    missingId = R.id.fileName
                    val fileName: TextView? = ViewBindings.findChildViewById(view, R.id.fileName)
                    if (fileName != null) {
                        missingId = R.id.fileType
                        val fileType: TextView? = ViewBindings.findChildViewById(view, R.id.fileType)
                        if (fileType != null) {
                            // The root view is cast to ConstraintLayout, so a layout with a
                            // different root type throws ClassCastException here.
                            val binding = FileDocumentItemBinding(view as ConstraintLayout, checkBox, fileIcon, fileName, fileType, 2)
                            return FileInfoViewHolder(this@GoogleDriveAdapter, binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

}
