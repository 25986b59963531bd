/*
 * Writes one stored contact as a vCard 3.0 file in the app's external files directory, then clears
 * the contact's deleted flag in the DAO. restoreContact returns true only when both the file write
 * and the database update succeed. Any exception is logged and gives false.
 */
package app.drive

import android.util.Log
import app.storage.entity.ContactEntity
import java.io.File

class VcardExporter(
    private val contact: ContactEntity,
    private val repository: ContactRepository,
    private val fileName: String ) {

    suspend fun restoreContact(): Boolean {
        try {
            Log.d("ContactRepository", "restoreContact: $contact")
            val phoneNumber = contact.phoneNumber
            var contactName = contact.contactName

            // A blank number returns false before any file is touched.
            if (phoneNumber.isBlank()) return false

            val file = File(repository.context.getExternalFilesDir(null), fileName)
            if (!file.exists()) file.createNewFile()

            // Strip the hidden-contact marker
            if (contactName.startsWith(".")) {
                // Removes the leading dot added for hidden contacts, so ".Anna" becomes "Anna".
                contactName = contactName.substring(1)
            }

            val vCardContent = buildString {
                append("BEGIN:VCARD\n")
                append("VERSION:3.0\n")
                append("FN:$contactName\n")
                append("TEL:${contact.phoneNumber}\n")
                // Only a null photoUri leaves out the PHOTO line; an empty string still writes
                // one.
                contact.photoUri?.let { photo -> append("PHOTO:$photo\n") }

                append("END:VCARD\n")
            }

            // The writer replaces any earlier content of the file.
            file.bufferedWriter().use { writer ->
                writer.write(vCardContent)
                Log.d("ContactRepository", "restoreContact: wrote $vCardContent to $fileName")
            }

            return try {
                // If this update fails, the written file stays in place, but false is returned.
                repository.contactDao.updateContact(contact.copy(isDeleted = false))
                true
            } catch (e: Exception) {
                Log.e("ContactRepository", "Error updating database: ", e)
                false
            }

        } catch (e: Exception) {
            Log.e("ContactRepository", "Error restoring contact: ", e)
            return false
        }
    }


}
