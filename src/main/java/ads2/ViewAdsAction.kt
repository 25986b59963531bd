/*
 * Shows a banner in the layout when invoked: mode 0 uses the regular banner ads, and other modes
 * use the collapsible banner for non-premium users only.
 */
package ads2

import android.widget.FrameLayout
import app.manager.AdManager

class ViewAdsAction(
    private val layout: FrameLayout,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 ->AdManager.getInstance().getBannerAds().show(layout)
            else -> {
                val manager = AdManager.getInstance()
                (if (manager.premiumManager.isPremium()) com.facebook.login.h_2(8) else manager.collapsibleBannerAds)
                    .show(layout)
            }
        }
    }
}
