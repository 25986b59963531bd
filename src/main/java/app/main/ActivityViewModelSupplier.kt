/*
 * Returns one of the activity's view-model sources, chosen by resId. From 0 to 7 the choice cycles
 * through factory, store and creation extras, so 4 gives the store. Any other value returns the
 * creation extras.
 */
package app.main

import com.quaravex.file_recovery_manager.activities.MainActivity

class ActivityViewModelSupplier(val activity: MainActivity, val resId: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (resId) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.defaultViewModelProviderFactory
            7 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
