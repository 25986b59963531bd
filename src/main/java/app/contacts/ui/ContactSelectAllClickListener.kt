package app.contacts.ui

import android.view.View
import app.ui.settings.SettingsListAdapter
import contactlist.CheckItem

/** A recovered contact row's tap (kind 0 the row, 1 its check box): hands the row to the adapter's callback. */
class ContactSelectAllClickListener(
    private val adapter: SettingsListAdapter,
    private val item: CheckItem,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback(item)
    }
}
