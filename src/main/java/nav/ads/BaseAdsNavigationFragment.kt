package nav.ads

import ads2.BaseAdsFragment
import ui.ControllerLambda
import android.os.Bundle
import app.core.di.AdsHelper
import androidx.navigation.NavController
import androidx.navigation.NavDirections

abstract class BaseAdsNavigationFragment : BaseAdsFragment(){
    companion object {
        /**
         * Mode 1 pops only the current entry. navigateHomeWithAds uses mode 0 to pop down to
         * homeFragment instead.
         */
        fun popBackStackWithAds(fragment: BaseAdsNavigationFragment, navController: NavController) {
            AdsHelper.runIfReady(fragment, ControllerLambda(18, fragment, PopBackStackWithAdsAction(navController, 1)))
        }

        fun navigateHomeWithAds(fragment: BaseAdsNavigationFragment, navController: NavController) {
            AdsHelper.runIfReady(fragment, ControllerLambda(18, fragment, PopBackStackWithAdsAction(navController, 0)))
        }

        /**
         * Unlike the pop helpers, the navigate helpers go through the interstitial load call and
         * pass the navigation as its callback. args defaults to null.
         */
        fun safeNavigateIdWithAds(
            fragment: BaseAdsNavigationFragment,
            navController: NavController,
            destinationId: Int,
            args: Bundle? = null
        ) {
            AdsHelper.runIfReady(
                fragment,
                LoadInterstitialThenNavigateLambda(fragment, navController, destinationId, args)
            )
        }

        // Safely handles ads before navigation
        fun safeNavigateWithAds(fragment: BaseAdsNavigationFragment, navController: NavController, directions: NavDirections) {
            AdsHelper.runIfReady(fragment, AdsFragmentNavigationLambda(fragment, navController, directions))
        }
    }
}
