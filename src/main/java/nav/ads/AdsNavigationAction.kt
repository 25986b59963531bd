package nav.ads

import ads2.ConsentDismissCallback
import android.content.Intent
import android.util.Log
import com.hk.draberex.startpage.actionpage.BaseActionPageActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections

class AdsNavigationAction(
    val mode: Int,
    val owner: Any?,
    val payload: Any?,
) : ConsentDismissCallback {
        /**
         * Mode 0 needs a NavController owner and a NavDirections payload. Other
         * modes need a BaseActionPageActivity owner and an (Intent) -> Unit payload.
         */
        override fun run() {
            when (mode) {
                0 -> {
                    try {
                        (owner as NavController).navigate(payload as NavDirections)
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
