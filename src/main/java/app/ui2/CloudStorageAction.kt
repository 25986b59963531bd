/*
 * Runs one of several fragment-bound actions chosen by kind, as a no-argument function returning
 * Any. Kind 0 sets the Google Drive auth state to signed-out, then starts sign-in if the fragment
 * has an activity, and returns Unit. Kinds 1 and 4 return the activity's ViewModelStore, 2 and 5
 * its default creation extras, and 3 or any other value its default factory.
 */
package app.ui2

import app.auth.SignedOutState as SignedOut
import com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment

class CloudStorageAction(
    private val fragment: CloudStorageFragment,
    private val kind: Int
): Function0<Any> {
    override fun invoke(): Any {
        when(kind){
            0 -> {
                fragment.googleDriveViewModel.cloudAuthService.authState.value = SignedOut
                fragment.activity?.let {
                    fragment.googleDriveViewModel.signIn(it)
                }
                return Unit
            }
            1 -> {
                // requireActivity throws when the fragment is detached, whereas kind 0 just skips
                // sign-in in that case.
                return fragment.requireActivity().viewModelStore
            }
            2 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            3 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            4 -> {
                return fragment.requireActivity().viewModelStore
            }
            5 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
