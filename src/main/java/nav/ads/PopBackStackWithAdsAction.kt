/*
 * Callback that pops the navigation back stack, with the kind of pop chosen by mode as described
 * below. Both pops are wrapped so that an exception from NavController is logged as a warning
 * instead of propagating.
 */
package nav.ads

import android.util.Log
import ads2.ConsentDismissCallback
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import androidx.navigation.NavController

// Mode 0 pops back to the home screen, any other mode pops the current entry.
class PopBackStackWithAdsAction(
    val navController: NavController,
    val mode: Int,
) : ConsentDismissCallback {
        override fun run() {
            when (mode) {
                0 -> {
                    try {
                        // Passing false as the inclusive flag keeps homeFragment on the stack and
                        // removes only the entries above it.
                        navController.popBackStack(R.id.homeFragment, false)
                    } catch (e: Exception) {
                        Log.w("BaseAdsNavigationFrag", "popBackStackWithAds: ", e)
                    }
                }
                else -> {
                    try {
                        navController.popBackStack()
                    } catch (e: Exception) {
                        Log.w("BaseAdsNavigationFrag", "popBackStackWithAds: ", e)
                    }
                }
            }
        }
    }
