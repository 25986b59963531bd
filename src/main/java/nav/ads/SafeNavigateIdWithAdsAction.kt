package nav.ads

import ads2.ConsentDismissCallback
import android.os.Bundle
import android.util.Log
import navigation.NavigationController

class SafeNavigateIdWithAdsAction(
    val navController: NavigationController,
    val destinationId: Int,
    val args: Bundle?,
) : ConsentDismissCallback {
        override fun run() {
            try {
                // Nav options are null. Any exception is logged, not rethrown, so run() never
                // throws.
                navController.navigateTo(destinationId, args, null)
            } catch (e: Exception) {
                Log.e("BaseAdsNavigationFrag", "safeNavigateIdWitAds", e)
            }
        }
    }
