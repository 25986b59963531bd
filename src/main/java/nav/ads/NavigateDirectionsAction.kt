package nav.ads

import ads2.ConsentDismissCallback
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * After the interstitial: navigates by the directions (safeNavigateWithAds). The same action as
 * nav.ads.AdsNavigationAction mode 0 (a merged callback whose other mode runs the start's action
 * page activity), kept here so the fragment base compiles before that activity does. [mode] is
 * that dispatcher's mode (0).
 */
class NavigateDirectionsAction(val mode: Int, val owner: Any?, val payload: Any?) : ConsentDismissCallback {
    override fun run() {
        try {
            (owner as NavController).navigate(payload as NavDirections)
        } catch (e: Exception) {
            Log.w("BaseAdsNavigationFrag", "safeNavigateWithAds: ", e)
        }
    }
}
