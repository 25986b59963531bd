/*
 * Deletes the selected contacts one at a time on the IO dispatcher, then drops the selected items
 * from the shown list and clears all-selected. selectionMode is true for the whole run and is
 * reset in finally, whatever the outcome.
 */
package app.contacts.ui

import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactRow
import com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel
import app.drive.DeleteContactJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContactsRefresher(private val model: ContactsViewModel) {
    suspend fun refresh() {
        try {
            model.selectionMode.value = true
            val contactsToDelete = model.selectedContacts
            // Each delete is awaited before the next starts. If one throws, the later ones are not
            // attempted, the earlier deletes stay done, and the shown list is left unchanged.
            for (activity in contactsToDelete) {
                val repo = model.repository
                withContext(Dispatchers.IO, DeleteContactJob(repo, activity))
            }
            val currentList = model._contactsState.value
            // Selected rows and groups are dropped only after every delete has returned, and
            // headers always stay. A failure skips this step and is printed and swallowed;
            // cancellation is rethrown.
            val newList = currentList.filter {
                when (it) {
                    is ContactRow -> !it.isSelected
                    is ContactGroupItem -> !it.isSelected
                    is ContactHeader -> true
                }
            }
            model._contactsState.value = newList
            model.allSelected.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            model.selectionMode.value = false
        }
    }
}
