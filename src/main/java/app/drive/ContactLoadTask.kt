/*
 * Syncs device contacts into the local contact table and returns the rows it built. load walks
 * every raw contact from the contacts provider and keys each one by its aggregate contact id. For
 * each contact it asks ContactRepository for the best phone number, photo and last-used time, then
 * inserts a new row or updates a changed one through the DAO. Stored rows not met during the walk
 * are flagged deleted afterwards, so the snapshot of stored contacts has to be read before the
 * walk starts. invoke and run both just call load.
 */
package app.drive

import android.database.Cursor
import android.provider.ContactsContract
import app.storage.entity.ContactEntity
import kotlinx.coroutines.CoroutineScope

class ContactLoadTask(
    private val repository: ContactRepository
) : suspend (CoroutineScope) -> List<ContactEntity> {
    /** Run as a withContext block, or directly. */
    override suspend fun invoke(scope: CoroutineScope): List<ContactEntity> = load()

    suspend fun run(): List<ContactEntity> = load()

    suspend fun load(): List<ContactEntity> {
        val contactsList = ArrayList<ContactEntity>()
        // Holds the contact keys already handled. It is used to skip duplicate raw contacts and,
        // at the end, to decide which stored rows have vanished.
        val seenContactIds = LinkedHashSet<String>()

        val existingContacts = repository.contactDao.getAllContacts()
        val projection = arrayOf(
            ContactsContract.RawContacts._ID,
            ContactsContract.RawContacts.CONTACT_ID,
            ContactsContract.RawContacts.DELETED,
            ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY
        )

        repository.contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            projection,
            null,
            null,
            null
        )?.use { cursor: Cursor ->

            while (cursor.moveToNext()) {
                // Column indexes are looked up on every row. A missing column gives -1, which
                // falls back to an empty id or the name Unknown.
                val idIndex = cursor.getColumnIndex(ContactsContract.RawContacts._ID)
                val contactIdIndex = cursor.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID)
                val displayNameIndex = cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY)
                val deletedIndex = cursor.getColumnIndex(ContactsContract.RawContacts.DELETED)

                var rawId = if (idIndex >= 0) cursor.getString(idIndex).orEmpty() else ""
                var contactId = if (contactIdIndex >= 0) cursor.getString(contactIdIndex).orEmpty() else ""
                var contactName = if (displayNameIndex >= 0) cursor.getString(displayNameIndex) ?: "Unknown" else "Unknown"

                // A missing DELETED column counts as not deleted.
                val isDeleted = deletedIndex >= 0 && cursor.getInt(deletedIndex) == 1

                if (rawId.isEmpty() && contactId.isEmpty()) {
                    continue
                }

                // Raw contacts are keyed by their aggregate contact id when one is present. For
                // example, raw rows 5 and 6 that both belong to contact 3 both become key 3, and
                // the second is skipped at the seen check.
                if (contactId.isNotEmpty()) {
                    rawId = contactId
                }
                if (rawId in seenContactIds) continue


                // A row whose lookup throws is skipped but added to seenContactIds, so a stored
                // entity for it is not marked deleted below.
                val data = try {
                    repository.queryContactData(rawId)
                } catch (e: Exception) {
                    seenContactIds += rawId
                    continue
                }

                val phoneNumber = data.phoneNumber
                // Contacts without a phone number are skipped without being recorded as seen. A
                // stored row for such a contact is therefore marked deleted at the end.
                if (phoneNumber.isEmpty()) continue

                val isHidden = repository.isHiddenContact(contactId)
                if (isHidden) {
                    contactName = "." + contactName
                }

                // This is a linear search through the stored snapshot, done once for each device
                // row.
                val existing = existingContacts.firstOrNull { it.contactId == rawId }

                // Hidden contacts are stored as deleted
                val newContact = ContactEntity(
                    id = rawId,
                    name = contactName,
                    phoneNumber = phoneNumber,
                    photoUri = data.photoUri.orEmpty(),
                    timestamp = data.timestamp,
                    isDeletedPermanently = false,
                    isDeleted = isDeleted || isHidden,
                    isNew = existing == null
                )

                if (existing != null) {
                    val isEmpty = newContact.contactName.isBlank() && newContact.phoneNumber.isBlank()
                    val hasChanges = existing.isDeleted != newContact.isDeleted ||
                            existing.contactName != newContact.contactName ||
                            existing.phoneNumber != newContact.phoneNumber ||
                            existing.photoUri != newContact.photoUri

                    // Unchanged rows are not rewritten, but they are still added to the returned
                    // list.
                    if (!isEmpty && hasChanges) {
                        repository.contactDao.updateContact(newContact)
                    }
                } else {
                    repository.contactDao.insertContact(newContact)
                }

                contactsList += newContact
                seenContactIds += rawId
            }
        }

        // Contacts no longer on the device are marked as deleted
        existingContacts.forEach { existing ->
            if (!seenContactIds.contains(existing.contactId) && !existing.isDeleted) {
                // Rows already flagged deleted are left alone, so each pass writes only the new
                // removals.
                val deletedVersion = existing.copy(isDeleted = true)
                repository.contactDao.updateContact(deletedVersion)
            }
        }

        return contactsList
    }

}
