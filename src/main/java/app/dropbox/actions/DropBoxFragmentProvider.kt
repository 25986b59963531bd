/*
 * Supplies one of several fragment-related objects chosen by type, returning Any so each caller
 * must cast the result to what it expects.
 */
package app.dropbox.actions

import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment

class DropBoxFragmentProvider(private val callback: DropBoxFragment, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {

        when (type) {
            0 -> {
                // Type 0 pops the back stack and returns Unit. Types 1 to 3 read from the hosting
                // activity, which must be attached or requireActivity throws. Any other type
                // returns the fragment itself.
                androidx.navigation.fragment.NavHostFragment.findNavController(callback).popBackStack()
                return Unit
            }

            1 -> {
                return callback.requireActivity().viewModelStore
            }

            2 -> {
                return callback.requireActivity().defaultViewModelCreationExtras
            }

            3 -> {
                return callback.requireActivity().defaultViewModelProviderFactory
            }

            else -> return callback
        }
    }
}
