package scan

import androidx.navigation.NavController
import nav.ads.BaseAdsNavigationFragment

/** Leaving a scan: back to the home screen (through the interstitial step). */
object ScanNavigation {
    @JvmStatic
    fun exitScan(fragment: BaseAdsNavigationFragment, navController: NavController) =
        BaseAdsNavigationFragment.navigateHomeWithAds(fragment, navController)
}
