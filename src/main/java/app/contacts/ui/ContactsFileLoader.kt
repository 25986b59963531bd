/*
 * Exports the selected contacts to a file on the IO dispatcher and reports through the view
 * model's uiState. It sets loading first, then a success carrying the file and includeHidden, or
 * an error when the export returns null.
 */
package app.contacts.ui

import com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel
import app.drive.ExportContactsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class ContactsFileLoader(
    private val model: ContactsViewModel,
    private val includeHidden: Boolean
) {
    suspend fun load() {
        model.uiState.value = ContactsFileLoading
        val contacts = model.selectedContacts
        val result: File? = withContext(Dispatchers.IO, ExportContactsCoroutine(contacts, null) as suspend CoroutineScope.() -> File?)
        model.uiState.value = if (result != null) {
            SuccessResult(result, includeHidden)
        } else {
            ContactsFileError()
        }
    }
}
