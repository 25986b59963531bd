/*
 * Forwards clicks on a settings row to the owning adapter's callback with its item; every action
 * code does the same.
 */
package unnamed

import android.view.View
import app.ui.settings.SettingsListAdapter

internal class SettingItemClickListener(
    private val owner: SettingsListAdapter,
    private val item: SettingItem,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> owner.callback(item)
            else -> owner.callback(item)
        }
    }

}
