/*
 * Callback that navigates to a destination id with optional arguments and no NavOptions, logging
 * any exception as an error so a failed navigation does not propagate.
 */
package nav.ads

import ads2.ConsentDismissCallback
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController

class SafeNavigateIdWithAdsAction(
    val navController: NavController,
    val destinationId: Int,
    val args: Bundle?,
) : ConsentDismissCallback {
        override fun run() {
            try {
                navController.navigate(destinationId, args, null)
            } catch (e: Exception) {
                Log.e("BaseAdsNavigationFrag", "safeNavigateIdWitAds", e)
            }
        }
    }
