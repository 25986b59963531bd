/*
 * Packs one of two deferred actions into a single no-argument function, chosen by which
 * constructor built it. Mode 0 shows an interstitial for the fragment and then navigates with the
 * given directions. Mode 1 marks every in-progress transition of a navigator state as complete.
 * The fields are typed Any and cast back in invoke, so each mode relies on its constructor having
 * stored the matching types in owner, params and argument.
 */
package nav.ads

import app.manager.AdManager
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavigatorState

class AdsFragmentNavigationLambda private constructor(
    val mode: Int,
    val owner: Any,
    val params: Any,
    val argument: Any,
) : () -> Unit {

        constructor(
            fragment: BaseAdsNavigationFragment,
            navController: NavController,
            directions: NavDirections,
        ) : this(0, fragment, navController, directions)

        constructor(
            registry: NavBackStackEntry,
            fragment: NavigatorState,
            args: FragmentNavigator,
            self: Fragment,
        ) : this(1, fragment, args, self)

        override fun invoke() {
            when (mode) {
                0 -> {
                    val interLoadManager = AdManager.getInstance().getInterLoadManager()
                    val fragment = owner as BaseAdsNavigationFragment
                    // The callback handed on is an AdsNavigationAction in mode 0, which navigates
                    // with the NavController and logs a warning instead of throwing if navigation
                    // fails.
                    app.ads4.AdsUtils.showInterThen(
                        interLoadManager,
                        fragment.activity,
                        fragment.getAdUnitId(),
                        "",
                        AdsNavigationAction(0, params as NavController, argument as NavDirections),
                    )
                }
                else -> {
                    // The loop reads transitionsInProgress.value once and walks that set, logging
                    // each entry only when FragmentManager verbose logging is enabled.
                    for (n in (owner as NavigatorState).transitionsInProgress.value) {
                        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v(
                                "FragmentNavigator",
                                "Marking transition complete for entry $n due to fragment ${argument as Fragment} viewmodel being cleared",
                            )
                        }
                        owner.markTransitionComplete(n)
                    }
                }
            }
        }
    }
