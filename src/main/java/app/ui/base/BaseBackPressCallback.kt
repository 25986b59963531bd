package app.ui.base

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import nav.ads.BaseAdsNavigationFragment

/**
 * The system back of a BaseBindingFragment (registerBackPressHandler / setupViews): the same
 * action as app.callbacks.BackPressHandler kind 4 (a merged back-press dispatcher that names
 * screens and activities of several areas). [kind] is that dispatcher's kind (4).
 */
class BaseBackPressCallback(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val fragment = target as BaseBindingFragment<*>
        BaseAdsNavigationFragment.popBackStackWithAds(fragment, NavHostFragment.findNavController(fragment))
        // The event is logged after navigating back.
        fragment.logEvent("click", "btn_back")
    }
}
