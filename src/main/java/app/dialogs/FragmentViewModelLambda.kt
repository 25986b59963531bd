/*
 * Zero-argument function whose result depends on the index it was built with: 1 and 4 give the
 * activity's ViewModelStore, 2 and 5 its default creation extras, and any other unlisted index its
 * default factory. Index 0 instead resets Google auth to Unauthenticated, starts sign-in and
 * returns Unit. Every branch calls requireActivity, so invoking it while detached throws.
 */
package app.dialogs

import app.auth.SignedOutState as Unauthenticated

class FragmentViewModelLambda(private val fragment: BackupServiceDialog, private val index: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (index) {
            1 -> {
                return fragment.requireActivity().viewModelStore
            }

            2 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            0 -> {
                fragment.getGoogleDriveViewModel().cloudAuthService.authState.value =
                    Unauthenticated
                fragment.getGoogleDriveViewModel().signIn(fragment.requireActivity())
                return Unit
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
