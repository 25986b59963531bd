/*
 * Supplies a value by kind for view-model lookup. Kinds 0 to 2 give the host activity's view-model
 * store, creation extras and factory. Kind 3 gives the fragment's arguments, or throws when they
 * are null, and any other kind gives the fragment itself.
 */
package app.contacts.ui

import android.os.Bundle
import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment

internal class FragmentAccessor(
    private val fragment: ContactsFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> {
            val arguments: Bundle? = fragment.arguments
            arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        else -> fragment
    }
}
