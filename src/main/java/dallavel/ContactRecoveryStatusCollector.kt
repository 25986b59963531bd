package dallavel

import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelFragment

/** Shows the restore progress ("3/5": contacts written so far / selected) under the title. */
class ContactRecoveryStatusCollector(private val fragment: DallaVelFragment) : suspend (String) -> Unit {
    override suspend fun invoke(status: String) {
        if (fragment.view != null) fragment.binding.loadingText.text = status
    }
}
