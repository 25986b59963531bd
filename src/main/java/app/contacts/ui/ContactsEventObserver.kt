/*
 * Collects the export state flow until cancelled and hands each state to the kind-1 handling in
 * ContactsEventCollector.
 */
package app.contacts.ui

import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment

internal class ContactsEventObserver(private val fragment: ContactsFragment) {
    suspend fun observe() {
        fragment.contactsViewModel.uiStateFlow.collect(ContactsEventCollector(fragment, 1))
    }
}
