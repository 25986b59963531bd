package nav.ads

import ads2.ConsentDismissCallback
import android.content.Intent
import android.util.Log
import com.hk.draberex.startpage.actionpage.BaseActionPageActivity
import navigation.NavigationController
import navigation.NavigationDirections

class AdsNavigationAction(
    val mode: Int,
    val owner: Any?,
    val payload: Any?,
) : ConsentDismissCallback {
        /**
         * Mode 0 needs a NavigationController owner and a NavigationDirections payload. Other
         * modes need a BaseActionPageActivity owner and an (Intent) -> Unit payload.
         */
        override fun run() {
            when (mode) {
                0 -> {
                    try {
                        (owner as NavigationController).navigateWithDirections(payload as NavigationDirections)
                    } catch (e: Exception) {
                        // Only this branch catches. A failed cast in the other branch propagates.
                        Log.w("BaseAdsNavigationFrag", "safeNavigateWithAds: ", e)
                    }
                }
                else -> {
                    (owner as BaseActionPageActivity).proceed(payload as (Intent) -> Unit)
                }
            }
        }
    }
