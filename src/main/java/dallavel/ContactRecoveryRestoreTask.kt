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
        // Reset first so observers waiting for true don't navigate before this run finishes.
        viewModel.loadingState.value = false
        try {
            viewModel.searchQueryState.value = ""

            var successCount = 0
            val restoredItems = mutableListOf<CheckItem>()
            var totalCount = contacts.size
            var allSuccess = true

            for (contactItem in contacts) {
                val contact = contactItem.contact
                val fileName = "restored_${contact.contactName}.vcf"
                val repository = viewModel.repository

                val exported = withContext(Dispatchers.IO) {
                    repository.exportContact(contact, fileName)
                }

                if (exported) {
                    contactItem.fileName = fileName
                    successCount++
                    restoredItems.add(contactItem)
                    // Progress text, e.g. three of five exported gives "3/5"; failed exports don't
                    // advance it.
                    viewModel.searchQueryState.value = "${successCount}/${totalCount}"
                } else {
                    allSuccess = false
                }
            }

            // If any export fails, loading stays false and the selection is not replaced, so
            // completion never fires.
            if (allSuccess) {
                viewModel.selectedItemsState.value = restoredItems
                viewModel.loadingState.value = true
            }

        } catch (e: Exception) {
            // Any exception ends the loop with loading still false.
            e.printStackTrace()
        }
    }
}
