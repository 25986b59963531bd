/*
 * Passes the given list to the home adapter's submitItems from a suspending context.
 */
package app.recovery.ui

import app.model.ListItemModel
import com.quaravex.file_recovery_manager.features.home.HomeFragment

suspend fun HomeFragment.submitHomeList(items: List<ListItemModel>) {
    homeAdapter.submitItems(items)
}
