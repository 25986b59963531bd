/*
 * Collects the view model's selection set and updates the selection UI. When the set empties, it
 * turns the adapter's selection mode off and tells every row to hide its checkbox. The four bar
 * views and the checkbox menu item are shown only while something is selected.
 */
package app.dropbox.actions

import android.view.View
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.collectLatest

class FileListObserver(private val fragment: DropBoxFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.selectionFlow.collectLatest { selected ->
            if (selected.isEmpty() && fragment.adapter.selectionMode) {
                fragment.adapter.selectionMode = false
                // The string payload lets rows change only checkbox visibility instead of
                // rebinding fully.
                fragment.adapter.notifyItemRangeChanged(
                    0,
                    fragment.adapter.itemCount,
                    "selection_mode_changed"
                )
            }

            fragment.binding.j.visibility =
                if (selected.isNotEmpty()) View.VISIBLE else View.GONE
            fragment.binding.m.visibility =
                if (selected.isNotEmpty()) View.VISIBLE else View.GONE
            fragment.binding.i.visibility =
                if (selected.isNotEmpty()) View.VISIBLE else View.GONE
            fragment.binding.s.visibility =
                if (selected.isEmpty()) View.GONE else View.VISIBLE

            fragment.binding.p.menu.findItem(R.id.action_checkbox).isVisible =
                selected.isNotEmpty()

        }
    }
}
