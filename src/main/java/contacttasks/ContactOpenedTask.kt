package contacttasks

import app.storage.entity.ContactEntity
import com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After a recovered contact's VCF was opened: its snapshot rows (matched by phone number) are no
 * longer new. completion is the launch's own continuation (always null here).
 */
class ContactOpenedTask(
    private val viewModel: ContactRecoveryViewModel,
    private val phoneNumber: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val dao = viewModel.repository.contactDao
            dao.getAllContacts()
                .filter { it.phoneNumber == phoneNumber && it.isNew }
                .forEach { contact: ContactEntity -> dao.updateContact(contact.copy(isNew = false)) }
        }
    }
}
