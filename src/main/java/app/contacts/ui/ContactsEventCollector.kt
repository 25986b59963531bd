/*
 * Handles values from the contacts view-model flows for ContactsFragment, with kind choosing how.
 * Kind 0 copies an all-selected Boolean into the select-all checkbox. Any other kind reads values
 * as ContactsFileState from the export flow: a success publishes the exported file's path,
 * navigates to an upload screen and resets the state to initial, and an error shows a toast and
 * also resets. Loading and initial states do nothing.
 */
package app.contacts.ui

import android.widget.Toast
import app.ui.binding.FragmentContactsBinding as ActivityMelbeNexHomeBinding
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.flow.FlowCollector

internal class ContactsEventCollector(
    private val fragment: ContactsFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind-0 collector is attached to a flow of anything but
                // Boolean.
                val allSelected = value as Boolean
                (fragment.binding as ActivityMelbeNexHomeBinding).selectAllCheckBox.isChecked = allSelected
            }
            else -> {
                val state = value as ContactsFileState
                when (state) {
                    is ContactsFileLoading -> Unit
                    is SuccessResult -> {
                        fragment.fileRecoveringViewModel.mutableError.value = listOf(state.file.path)
                        if (state.stateLogin) {
                            // Navigation is skipped when the current destination is already
                            // googleDriveFragment, so that screen is not pushed a second time.
                            if (NavHostFragment.findNavController(fragment).currentDestination?.id != R.id.googleDriveFragment) {
                                NavHostFragment.findNavController(fragment)
                                    .navigate(R.id.action_contactsFragment_to_googleDriveFragment, null, null)
                            }
                        } else {
                            NavHostFragment.findNavController(fragment)
                                .navigate(R.id.action_contactsFragment_to_dropBoxFragment, null, null)
                        }
                        fragment.contactsViewModel.uiState.value = ContactsFileInitial
                    }
                    is ContactsFileError -> {
                        Toast.makeText(fragment.context, fragment.getString(R.string.download_fail), Toast.LENGTH_LONG).show()
                        fragment.contactsViewModel.uiState.value = ContactsFileInitial
                    }
                    ContactsFileInitial -> Unit
                }
            }
        }
    }
}
