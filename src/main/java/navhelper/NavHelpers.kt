package navhelper

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import nav.ads.BaseAdsNavigationFragment

/** Navigates by [action] once the screen's interstitial step is done. */
fun BaseAdsNavigationFragment.safeNavigateWithAds(navController: NavController, action: NavDirections) =
    BaseAdsNavigationFragment.safeNavigateWithAds(this, navController, action)
