package contactlist

import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactListItem
import app.contacts.items.ContactRow
import app.storage.entity.ContactEntity

object ContactGroupBuilder {
    /**
     * Same layout as the contacts load: with groups, the contacts still on the phone under header
     * "0" and the deleted ones under header "1" (an empty section gets no header); without,
     * only the deleted contacts.
     */
    fun buildList(
        deleted: List<ContactEntity>,
        onPhone: List<ContactEntity>,
        showGroups: Boolean,
    ): List<ContactListItem> = buildList {
        if (showGroups) {
            if (onPhone.isNotEmpty()) {
                add(ContactHeader("0"))
                onPhone.mapTo(this) { ContactRow(it, false, "") }
            }
            if (deleted.isNotEmpty()) {
                add(ContactHeader("1"))
                deleted.mapTo(this) { ContactGroupItem(it) }
            }
        } else {
            deleted.mapTo(this) { ContactGroupItem(it) }
        }
    }
}
