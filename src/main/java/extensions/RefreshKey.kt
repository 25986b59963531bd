package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Hands [callback] the "refresh_key" flag that the app-selection screen leaves on this screen's
 * back-stack entry, and clears it once handled, so a list reloads after the selection changed.
 * Call from onViewCreated; the observer lives as long as the view.
 */
fun Fragment.observeRefreshKey(callback: (Boolean) -> Any?) {
    val handle = NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle ?: return
    handle.getLiveData<Boolean>("refresh_key").observe(viewLifecycleOwner) { refresh ->
        if (refresh == true) {
            handle["refresh_key"] = false
            callback(true)
        }
    }
}
