package nav.ads

import android.os.Bundle
import androidx.navigation.NavController

/**
 * BaseAdsNavigationFragment.safeNavigateIdWithAds called on the fragment. The last argument is the
 * default-argument mask the compiled call carried; it changes nothing.
 */
fun BaseAdsNavigationFragment.safeNavigateIdWithAds(
    navController: NavController,
    destinationId: Int,
    args: Bundle?,
    @Suppress("UNUSED_PARAMETER") defaultMask: Int = 0,
) = BaseAdsNavigationFragment.safeNavigateIdWithAds(this, navController, destinationId, args)
