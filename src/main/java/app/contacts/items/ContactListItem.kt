package app.contacts.items

import app.storage.entity.ContactEntity

/**
 * One row of the contacts list: a header ("0" = contacts on the phone, "1" = deleted or hidden
 * contacts), a phone contact ([ContactRow]) or a deleted contact ([ContactGroupItem]).
 */
sealed class ContactListItem {
    /** The contact id of a row, the title of a header. */
    val id: String
        get() = when (this) {
            is ContactRow -> contact.id
            is ContactGroupItem -> contact.id
            is ContactHeader -> title
        }
}

data class ContactRow(
    val contact: ContactEntity,
    val selected: Boolean = false,
    val fileName: String = "",
) : ContactListItem() {
    val isSelected: Boolean get() = selected
    val checked: Boolean get() = selected
    val record: ContactEntity get() = contact
}

data class ContactGroupItem(
    val contact: ContactEntity,
    val selected: Boolean = false,
) : ContactListItem() {
    val isSelected: Boolean get() = selected
    val checked: Boolean get() = selected
    val record: ContactEntity get() = contact
}

data class ContactHeader(val title: String) : ContactListItem()
