package nav.ads

import adsmanager.AdManager
import android.os.Bundle
import navigation.NavigationController

class LoadInterstitialThenNavigateLambda(
    val fragment: BaseAdsNavigationFragment,
    val navController: NavigationController,
    val destinationId: Int,
    val args: Bundle?,
) : () -> Unit {
        override fun invoke() {
            val interLoadManager = AdManager.getInstance().getInterLoadManager()
            // Navigation is handed over as a callback rather than run here, so it happens only
            // when that callback's run() is invoked.
            com.bumptech.glide.c_2.k(
                interLoadManager,
                fragment.activity,
                fragment.getAdUnitId(),
                "",
                SafeNavigateIdWithAdsAction(navController, destinationId, args),
            )
        }
    }
