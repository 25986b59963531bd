/*
 * Returns one activity-owned object chosen by index: 0 gives the config, 1 the view-model factory,
 * 2 the view-model store, and any other index the default creation extras.
 */
package actionpage.support

import com.hk.draberex.startpage.actionpage.BaseActionPageActivity

internal class ActivityOwnerLambda(
    private val activity: BaseActionPageActivity,
    private val index: Int
) : () -> Any? {
    override fun invoke() : Any? {
        return when (index) {
            0 -> activity.provideConfig()
            1 -> activity.defaultViewModelProviderFactory
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
