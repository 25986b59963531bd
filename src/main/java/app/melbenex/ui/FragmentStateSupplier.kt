/*
 * Returns, by kind, the host activity's ViewModel store, its default creation extras or its
 * default factory, the fragment's arguments, or the fragment itself; null arguments throw
 * IllegalStateException.
 */
package app.melbenex.ui

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment

class FragmentStateSupplier(
    val fragment: MelbeNexFragment,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
