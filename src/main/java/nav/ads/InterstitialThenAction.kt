package nav.ads

import ads2.BaseAdsFragment
import ads2.ConsentDismissCallback
import app.manager.AdManager

/**
 * Shows the screen's interstitial, then runs the callback (a navigation): the same action as
 * ui.ControllerLambda kind 18 (a merged dispatcher that names screens of every area), kept here
 * so BaseAdsNavigationFragment compiles before all of those screens do. [index] is that
 * dispatcher's kind (18), [target] the fragment, [argument] the callback.
 */
class InterstitialThenAction(val index: Int, val target: Any?, val argument: Any?) : () -> Unit {
    override fun invoke() {
        val adManager = AdManager.getInstance().interstitialLoadManager
        val baseAdsFragment = target as BaseAdsFragment
        app.ads4.AdsUtils.showInterThen(
            adManager, baseAdsFragment.activity, baseAdsFragment.getAdUnitId(), "",
            argument as ConsentDismissCallback
        )
    }
}
