package app.drive

import android.net.Uri
import android.provider.ContactsContract
import app.storage.entity.ContactEntity
import app.storage.room.RoomTransactions

class DeleteContactJob(
    private val repository: ContactRepository,
    private val contact: ContactEntity
) {
    /**
     * Returns the row count from the system contact delete, or Unit if any step fails.
     */
    suspend fun execute(): Any {
        try {
            val dao = repository.contactDao
            // The Room delete runs first. If it throws, the system contacts are left untouched.
            RoomTransactions.withTransaction(
                db = dao.getDatabase(),
                block = DeleteContactBlock(dao, contact, 1)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }

        try {
            val uri = ContactsContract.Data.CONTENT_URI
            val selection = "contact_id = ?"
            val selectionArgs = arrayOf(contact.getContactId())

            // Data rows for the contact are deleted before the contact row itself.
            repository.getContentResolver().delete(uri, selection, selectionArgs)
            val uri2 = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact.getContactId())
            return repository.getContentResolver().delete(uri2, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }
}
