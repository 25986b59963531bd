/*
 * Gives contact-sync code access to the contact DAO and to the Android contacts provider.
 * queryContactData reads one contact's phone rows and keeps the most recently used number together
 * with its photo and last-used time. isHiddenContact checks whether the contact sits outside all
 * visible groups. exportContact and the two getters pass straight through to VcardExporter and the
 * DAO.
 */
package app.drive

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import android.util.Log
import app.files.dao.ContactDao
import app.storage.entity.ContactEntity

class ContactRepository(
    val contactDao: ContactDao,
    val contentResolver: ContentResolver,
    val context: Context
) {
    /**
     * This is a second name for contactDao, and both return the same DAO instance.
     */
    val dao: ContactDao get() = contactDao

    /** Writes restored_<name>.vcf for the contact and clears its deleted flag (VcardExporter). */
    suspend fun exportContact(contact: ContactEntity, fileName: String): Boolean =
        VcardExporter(contact, this, fileName).restoreContact()

    /** Snapshot rows of contacts still on the phone. */
    fun getTempContacts(): List<ContactEntity> = contactDao.getContactsByDeleted(false)

    /** Snapshot rows of contacts deleted from the phone or hidden. */
    fun getDeletedContacts(): List<ContactEntity> = contactDao.getContactsByDeleted(true)

    fun queryContactData(contactId: String): ContactData {

        Log.d("ContactRepository", "getContactData: $contactId")
        // An empty id returns an empty number, which makes ContactLoadTask skip the row.
        if (contactId.isEmpty()) return ContactData("", null, System.currentTimeMillis())

        var phoneNumber = ""
        var timestamp = System.currentTimeMillis()
        var uri: String?

        // Phone table
        run {
            val phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                "last_time_used",
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
            )
            val selection = "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?"
            val selectionArgs = arrayOf(contactId)

            // Sorting by last use in descending order makes moveToFirst pick the number used most
            // recently.
            val sortOrder = "last_time_used DESC"

            uri = null
            // Only the first matching phone row is read. If no row matches, the number stays empty
            // and the timestamp stays at the current time.
            contentResolver.query(phoneUri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index1 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val index2 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
                    val index3 = cursor.getColumnIndex("last_time_used")

                    // A null number keeps the empty default.
                    if (index1 != -1) cursor.getString(index1)?.let { phoneNumber = it }
                    uri = if (index2 != -1) cursor.getString(index2) else null
                    if (index3 != -1) {
                        timestamp = cursor.getLong(index3)
                        // A last-use time of zero or less is replaced by the current time, so the
                        // result is always a positive time.
                        if (timestamp <= 0) {
                            timestamp = System.currentTimeMillis()
                        }
                    } else {
                        timestamp = System.currentTimeMillis()
                    }
                }
            }

        }

        return ContactData(phoneNumber, uri, timestamp)
    }


    fun isHiddenContact(contactId: String): Boolean {
        var isHidden = false
        val projection = arrayOf(ContactsContract.Contacts.IN_VISIBLE_GROUP)
        val selection = "${ContactsContract.Contacts._ID} = ?"
        val selectionArgs = arrayOf(contactId)

        contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Column 0 is IN_VISIBLE_GROUP, the only column in the projection, and a value of
                // 0 means the contact is hidden.
                val inVisibleGroup = cursor.getInt(0)
                isHidden = inVisibleGroup == 0
            }
        }
        // If there is no matching contact row or the cursor is null, the result is false.
        return isHidden
    }
}
