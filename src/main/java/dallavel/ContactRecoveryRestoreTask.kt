/*
 * Exports each selected contact to its own vCard file and reports progress through the search
 * query state. It ends with the exported contacts as the new selection and the loading flag set
 * true.
 */
package dallavel

import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelViewModel
import contactlist.CheckItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ContactRecoveryRestoreTask(
    private val viewModel: DallaVelViewModel,
    private val contacts: List<CheckItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restore()


    suspend fun restore() {
        // False marks the run as busy; collectors waiting for true act only after the loop or the
        // catch sets it back.
        viewModel.loadingState.value = false
        try {
            viewModel.searchQueryState.value = ""

            var successCount = 0
            val restoredItems = mutableListOf<CheckItem>()
            // With three contacts where the second fails, progress reads "1/3" then "2/3"; a
            // failure leaves the text unchanged.
            var totalCount = contacts.size

            for (contactItem in contacts) {
                val contact = contactItem.contact
                val fileName = "restored_${contact.contactName}.vcf"
                val repository = viewModel.repository

                // Only the export runs on the IO dispatcher; the state writes stay on the caller's
                // context.
                val exported = withContext(Dispatchers.IO) {
                    repository.exportContact(contact, fileName)
                }

                if (exported) {
                    contactItem.fileName = fileName
                    successCount++
                    restoredItems.add(contactItem)
                    viewModel.searchQueryState.value = "${successCount}/${totalCount}"
                }
            }

            // A contact whose export failed is left out of the selection; the run still completes
            // with the contacts that were restored.
            viewModel.selectedItemsState.value = restoredItems
            viewModel.loadingState.value = true

        } catch (e: Exception) {
            // Any exception ends the loop; the run completes with the selection it had.
            e.printStackTrace()
            viewModel.loadingState.value = true
        }
    }
}
