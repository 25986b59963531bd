package nav

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import nav.ads.BaseAdsNavigationFragment

/** Navigates after the interstitial step, as BaseAdsNavigationFragment.safeNavigateWithAds. */
fun BaseAdsNavigationFragment.safeNavigateWithAds(navController: NavController, directions: NavDirections): Unit =
    BaseAdsNavigationFragment.safeNavigateWithAds(this, navController, directions)

/** Navigates to a destination id after the interstitial step, as BaseAdsNavigationFragment.safeNavigateIdWithAds. */
fun BaseAdsNavigationFragment.safeNavigateIdWithAds(navController: NavController, destinationId: Int, args: android.os.Bundle? = null): Unit =
    BaseAdsNavigationFragment.safeNavigateIdWithAds(this, navController, destinationId, args)
