/*
 * Deferred navigation by destination id: when invoked, it asks the shared interstitial loader to
 * show an ad for the fragment's ad unit. It hands over a SafeNavigateIdWithAdsAction, which
 * afterwards navigates to destinationId with args.
 */
package nav.ads

import app.manager.AdManager
import android.os.Bundle
import androidx.navigation.NavController

class LoadInterstitialThenNavigateLambda(
    val fragment: BaseAdsNavigationFragment,
    val navController: NavController,
    val destinationId: Int,
    val args: Bundle?,
) : () -> Unit {
        override fun invoke() {
            val interLoadManager = AdManager.getInstance().getInterLoadManager()
            app.ads4.AdsUtils.showInterThen(
                interLoadManager,
                fragment.activity,
                fragment.getAdUnitId(),
                "",
                SafeNavigateIdWithAdsAction(navController, destinationId, args),
            )
        }
    }
