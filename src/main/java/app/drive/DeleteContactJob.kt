/*
 * Deletes one contact in two stages: first the local Room rows inside a transaction, then the
 * contact's data rows and its contact row in the system contacts provider.
 */
package app.drive

import android.net.Uri
import android.provider.ContactsContract
import app.storage.entity.ContactEntity
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope

class DeleteContactJob(
    private val repository: ContactRepository,
    private val contact: ContactEntity
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = execute()

    suspend fun execute(): Any {
        try {
            val dao = repository.contactDao
            // Runs DeleteContactBlock as one Room transaction; if it throws, the method returns
            // Unit before the contacts provider is touched.
            dao.getDatabase().withTransaction(
                block = DeleteContactBlock(dao, contact, 1)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }

        try {
            val uri = ContactsContract.Data.CONTENT_URI
            val selection = "contact_id = ?"
            val selectionArgs = arrayOf(contact.contactId)

            repository.contentResolver.delete(uri, selection, selectionArgs)
            val uri2 = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact.contactId)
            // Returns the number of rows the provider deleted for the contact itself; a provider
            // exception falls through to Unit.
            return repository.contentResolver.delete(uri2, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Unit
    }
}
