package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import nav.ads.BaseAdsNavigationFragment

/**
 * Navigation moves of the app's fragments (back, to a direction, to a destination id): the screens'
 * moves with ads, BaseAdsNavigationFragment's popBackStackWithAds / safeNavigateWithAds /
 * safeNavigateIdWithAds (the interstitial, then the move), called here under other names.
 */
object NavigationHelper {
    /** Back one destination; with nothing left to pop, the screen's activity closes. */
    @JvmStatic
    fun goBack(fragment: Fragment, navController: NavController) {
        if (fragment is BaseAdsNavigationFragment) BaseAdsNavigationFragment.popBackStackWithAds(fragment, navController)
        else if (!navController.popBackStack()) fragment.activity?.finish()
    }

    @JvmStatic
    fun navigateTo(fragment: Fragment, navController: NavController, directions: NavDirections) {
        if (fragment is BaseAdsNavigationFragment) BaseAdsNavigationFragment.safeNavigateWithAds(fragment, navController, directions)
        else navController.navigate(directions)
    }

    /** [flags] is the caller's default-argument mask: args and options left out. */
    @JvmStatic
    fun navigate(fragment: Fragment, navController: NavController, resId: Int, args: Bundle? = null, flags: Int = 0) {
        if (fragment is BaseAdsNavigationFragment) BaseAdsNavigationFragment.safeNavigateIdWithAds(fragment, navController, resId, args)
        else navController.navigate(resId, args)
    }
}
