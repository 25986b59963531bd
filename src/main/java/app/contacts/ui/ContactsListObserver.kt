/*
 * Collects the all-selected flow until cancelled, so the select-all checkbox follows the view
 * model.
 */
package app.contacts.ui

import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment

internal class ContactsListObserver(private val fragment: ContactsFragment) {
    suspend fun observe() {
        fragment.contactsViewModel.allSelectedFlow.collect(ContactsEventCollector(fragment, 0))
    }
}
