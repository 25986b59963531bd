package app.listeners

import android.view.View
import app.files.dao.FeatureItemBinding
import app.items.HeaderItem
import app.ui.FileListAdapter

/**
 * A date header's checkbox in the Your-files list: hands the header title and the new checked
 * state to the adapter's header callback ([kind] 1, the only one the list uses).
 */
class ItemClickListener(
    private val adapter: FileListAdapter,
    private val kind: Int,
    private val item: HeaderItem,
    private val binding: FeatureItemBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.itemSource(item.header.title, binding.checkBox.isChecked)
    }
}
