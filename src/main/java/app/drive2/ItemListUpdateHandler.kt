/*
 * Reacts to the current selection list. An empty list turns adapter selection off and notifies
 * every row with a selectionMode=false payload. For every list, the selection bar, actions,
 * divider, panel and the toolbar checkbox item are shown when the list is non-empty and hidden
 * when it is empty.
 */
package app.drive2

import android.os.Bundle
import android.view.View
import app.ui.binding.GoogleDriveBinding
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class ItemListUpdateHandler(
    private val fragment: GoogleDriveFragment
) {
    suspend fun handle(items: List<*>) {
        // Nothing selected any more: leave selection mode in the adapter
        if (items.isEmpty()) {
            fragment.adapter.selectionEnabled = false
            val count = fragment.adapter.itemCount
            // The bundle reaches onBindViewHolder as a payload for rows 0 to count-1. With zero
            // rows the range is empty.
            val bundle = Bundle().apply {
                putBoolean("selectionMode", false)
            }

            fragment.adapter.notifyItemRangeChanged(
                0, count, bundle
            )
        }

        val binding = fragment.getBinding() as GoogleDriveBinding

        binding.selectionBar.visibility =
            if (items.isNotEmpty()) View.VISIBLE else View.GONE
        binding.selectionActions.visibility =
            if (items.isNotEmpty()) View.VISIBLE else View.GONE
        binding.selectionDivider.visibility =
            if (items.isNotEmpty()) View.VISIBLE else View.GONE
        binding.selectionPanel.visibility =
            if (items.isEmpty()) View.GONE else View.VISIBLE

        val menu = binding.toolbar.menu
        // findItem returns null if the menu lacks action_checkbox, and the isVisible assignment
        // would then throw.
        val checkboxItem = menu.findItem(
            R.id.action_checkbox
        )
        checkboxItem.isVisible =
            items.isNotEmpty()
    }
}
