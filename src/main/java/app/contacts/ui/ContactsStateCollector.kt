/*
 * Pushes the latest contact list and selection mode to the fragment's adapter whenever either flow
 * changes, once both have emitted. Without an adapter the pair is dropped. notifyDataSetChanged
 * redraws every row, so a mode change shows even when the list is unchanged.
 */
package app.contacts.ui

import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class ContactsStateCollector(private val fragment: ContactsFragment) {
    suspend fun collect() {
        fragment.contactsViewModel.contactsFlow.combine(
            fragment.contactsViewModel.selectionModeFlow
        ) { items, selectionMode ->
            items to selectionMode
        }.collectLatest { (items, selectionMode) ->
            val adapter = fragment.mAdapter
            adapter?.let {
                it.submitList(items)
                it.selectionMode = selectionMode
                it.notifyDataSetChanged()
            }
        }
    }
}
