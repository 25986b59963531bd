/*
 * Base for ad-aware screens that supplies one screen name for both analytics and ad placement,
 * logs analytics events tagged with that name, and offers static helpers that route going back,
 * going home and forward navigation through AdsHelper.runIfReady. Forward navigation by directions
 * goes through AdsFragmentNavigationLambda, and navigation by destination id goes through
 * LoadInterstitialThenNavigateLambda. Both show an interstitial before a ConsentDismissCallback
 * performs the move, while the pop helpers wrap a PopBackStackWithAdsAction.
 */
package nav.ads

import ads2.BaseAdsFragment
import ui.ControllerLambda
import android.os.Bundle
import app.core.di.AdsHelper
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.google.firebase.analytics.FirebaseAnalytics
import screen.ContextProvider

abstract class BaseAdsNavigationFragment : BaseAdsFragment(), ContextProvider {
    /** The screen's name (analytics, ad placement); screens override it or getScreenName. */
    open fun getFragmentName(): String = javaClass.simpleName

    /**
     * getPlacement defers to getScreenName, which defers to getFragmentName, so overriding either
     * one also changes the ad placement; by default the name is the class's simple name.
     */
    override fun getScreenName(): String = getFragmentName()

    override fun getPlacement(): String = getScreenName()

    /** Reports a named event of this screen, e.g. "backup_success". */
    fun logEvent(name: String) {
        val params = Bundle()
        params.putString("action_screen", getScreenName())
        // requireContext throws if the fragment is not attached, so events can only be logged
        // while it is attached.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(name, params)
    }

    companion object {
        fun popBackStackWithAds(fragment: BaseAdsNavigationFragment, navController: NavController) {
            // PopBackStackWithAdsAction mode 1 pops only the current back-stack entry.
            AdsHelper.runIfReady(fragment, ControllerLambda(18, fragment, PopBackStackWithAdsAction(navController, 1)))
        }

        fun navigateHomeWithAds(fragment: BaseAdsNavigationFragment, navController: NavController) {
            // PopBackStackWithAdsAction mode 0 pops back to the home destination.
            AdsHelper.runIfReady(fragment, ControllerLambda(18, fragment, PopBackStackWithAdsAction(navController, 0)))
        }

        fun safeNavigateIdWithAds(
            fragment: BaseAdsNavigationFragment,
            navController: NavController,
            destinationId: Int,
            args: Bundle? = null
        ) {
            AdsHelper.runIfReady(
                fragment,
                LoadInterstitialThenNavigateLambda(fragment, navController, destinationId, args)
            )
        }

        /** start-2: the same, called with the Kotlin default-argument mask (DispatchLambda kind 2). */
        fun safeNavigateIdWithAds(
            fragment: BaseAdsNavigationFragment,
            navController: NavController,
            destinationId: Int,
            args: Bundle?,
            defaultsMask: Int
        ) = safeNavigateIdWithAds(fragment, navController, destinationId, args)

        // Safely handles ads before navigation
        fun safeNavigateWithAds(fragment: BaseAdsNavigationFragment, navController: NavController, directions: NavDirections) {
            AdsHelper.runIfReady(fragment, AdsFragmentNavigationLambda(fragment, navController, directions))
        }
    }
}
