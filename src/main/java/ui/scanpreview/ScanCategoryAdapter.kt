/*
 * Shows scan preview categories as rows with an icon, a title, and file and folder counts whose
 * number is tinted in the primary color. onCreateViewHolder inflates item_scan_preview and
 * requires four children, which it wraps in ItemCardBinding; if one is absent, it throws
 * NullPointerException naming the first missing id. onBindViewHolder fills that binding from the
 * category at the position and attaches a ClickDispatcher that carries the category. ListAdapter
 * diffs each submitted list with the shared companion callback.
 */
package ui.scanpreview

import binding.ItemCardBinding
import app.scanpreview.ScanPreviewAllCallback
import app.callbacks.ClickDispatcher
import androidx.core.content.ContextCompat
import app.scanpreview.model.ScanPreviewCategory
import androidx.viewbinding.ViewBindings
import unnamed.ContactDiffCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class ScanCategoryAdapter(
    val itemClickListener: ScanPreviewAllCallback
) :
    ListAdapter<ScanPreviewCategory, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Kept in the companion because the superclass constructor needs it before the instance
         * exists, so one instance serves every adapter.
         */
        val diffCallback = ContactDiffCallback<ScanPreviewCategory>(4)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = getItem(position)

        (holder as ScanCategoryViewHolder).apply {
            val binding = binding
            (binding.leadingView as ImageView).setImageResource(category.iconRes)
            (binding.trailingView as TextView).text = category.title

            val root = binding.root as LinearLayout
            val context = root.context
            // 1. Format the string for Files
            val filesString = context.getString(R.string.file_count_format, category.fileCount.toString())

            // 2. Create Spannable for Files with custom color
            val spannableFiles = SpannableString(filesString)
            // Resolved once and reused for both spans.
            val primaryColor = ContextCompat.getColor(root.context, R.color.primary)
            // The span runs from the first occurrence of the count's digits to the end of the
            // text, so any words after the number are tinted too. With a hypothetical "12 files",
            // it starts at 0 and covers all 8 characters. If the formatted text lacks the digits,
            // indexOf returns -1 and setSpan throws.
            val filesStart = filesString.indexOf(category.fileCount.toString())
            spannableFiles.setSpan(
                ForegroundColorSpan(primaryColor),
                filesStart,
                filesString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            (binding.primaryText as TextView).text = spannableFiles

            // 3. Format the string for Folders
            val foldersString =
                context.getString(R.string.folder_count_format, category.folderCount.toString())

            // 4. Create Spannable for Folders with custom color
            val spannableFolders = SpannableString(foldersString)
            // Follows the same rule as the file count, searched in the folder text.
            val folderStart = foldersString.indexOf(category.folderCount.toString())
            spannableFolders.setSpan(
                ForegroundColorSpan(primaryColor),
                folderStart,
                foldersString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            (binding.secondaryText as TextView).text = spannableFolders
            // Set on every bind, so a recycled row dispatches its current category, not the one it
            // showed before.
            root.setOnClickListener(ClickDispatcher(4, adapter, category))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_scan_preview, parent, false)
        // Look up each required child, remembering which id is missing
        var missingId = R.id.ivIcon
        val icon = ViewBindings.findChildViewById(view, R.id.ivIcon) as ImageView?
        if (icon != null) {
            // missingId advances only after the previous child is found, so the exception names
            // the first absent id.
            missingId = R.id.tv_file_count
            val fileCount = ViewBindings.findChildViewById(view, R.id.tv_file_count) as TextView?
            if (fileCount != null) {
                missingId = R.id.tv_folder_count
                val folderCount = ViewBindings.findChildViewById(view, R.id.tv_folder_count) as TextView?
                if (folderCount != null) {
                    missingId = R.id.tvType
                    val type = ViewBindings.findChildViewById(view, R.id.tvType) as TextView?
                    if (type != null) {
                        return ScanCategoryViewHolder(
                            this,
                            ItemCardBinding(view as LinearLayout, icon, fileCount, folderCount, type)
                        )
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the id into its name for the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
