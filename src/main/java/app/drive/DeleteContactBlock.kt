package app.drive

import app.files.dao.ContactDao
import app.storage.entity.ContactEntity

/**
 * Transaction body of a contact delete: kind 1 removes the contact's row from the contacts table.
 */
class DeleteContactBlock(
    private val dao: ContactDao,
    private val contact: ContactEntity,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 1) dao.deleteById(contact.id)
    }
}
