/*
 * Resolves the lazy owner when called. Kinds 1, 3, 5 and 7 give its view-model store; any other
 * kind gives its default creation extras, or CreationExtras.Empty when the owner has no default
 * factory.
 */
package app.contacts.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelStoreAccessor(
    private val lazy: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1, 3, 5, 7 -> lazy.value.viewModelStore
        else -> (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
