/*
 * Runs ContactLoadTask, reads every contact from the DAO, keeps one contact per phone number and
 * publishes the result as the contact list with selection cleared. With grouped set, non-deleted
 * contacts become ContactRow items under header "0" and deleted ones become ContactGroupItem items
 * under header "1". Otherwise only deleted contacts are listed, with no headers. selectionMode is
 * true while the load runs.
 */
package app.contacts.ui

import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactListItem
import app.contacts.items.ContactRow
import com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel
import app.drive.ContactLoadTask
import app.storage.entity.ContactEntity
import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContactsGroupLoader(
    private val model: ContactsViewModel,
    private val grouped: Boolean
) {
    suspend fun load() {
        model.selectionMode.value = true

        withContext(Dispatchers.IO, ContactLoadTask(model.repository))

        val dao = model.repository.dao
        val all: Iterable<ContactEntity> = dao.getAllContacts()

        // Contacts with an empty phone number never reach the list.
        val valid = all.filter { it.phoneNumber.isNotEmpty() }
        val byNumber = valid.groupBy { it.phoneNumber }
        // One contact per phone number, preferring one that is not deleted
        val duplicates = byNumber.values.map { group ->
            group.firstOrNull { !it.isDeleted } ?: group.last()
        }
        val list: List<ContactListItem> = if (grouped) {
            val unDeleted = duplicates.filter { !it.isDeleted }
            val group1 = unDeleted.sortedWith(model.sortComparator)
                .map { contact -> ContactRow(contact, false, "") }
            val deleted = duplicates.filter { it.isDeleted }
            val group2 = deleted.sortedWith(model.sortComparator)
                .map { contact -> ContactGroupItem(contact) }
            // A header is added only when its group has items. Two live contacts and one deleted
            // give header 0, two rows, header 1 and one group item; with none deleted, the list
            // ends after the rows.
            buildList {
                if (group1.isNotEmpty()) {
                    add(ContactHeader("0"))
                    addAll(group1)
                }
                if (group2.isNotEmpty()) {
                    add(ContactHeader("1"))
                    addAll(group2)
                }
            }
        } else {
            val deleted = duplicates.filter { it.isDeleted }
            deleted.sortedWith(model.sortComparator)
                .map { contact -> ContactGroupItem(contact) }
        }

        model._contactsState.value = list

        model.allSelected.value = false
        model.selectionMode.value = false
    }
}
