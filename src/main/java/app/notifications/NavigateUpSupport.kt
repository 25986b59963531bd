package app.notifications

import android.app.Activity
import android.content.ContextWrapper
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

// NavController internals that NotificationSelectClickListener's copy of navigateUp reads, built
// from the controller's public API.

/** Back-stack entries that are screens (graphs left out). */
val NavController.destinationCount: Int
    get() = currentBackStack.value.count { it.destination !is NavGraph }

/** The activity hosting the controller, if its context leads to one. */
val NavController.activity: Activity?
    get() {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

/**
 * Whether the activity was started from a deep link the controller handled: the launching intent
 * carries the controller's deep-link ids.
 */
val NavController.deepLinkHandled: Boolean
    get() = activity?.intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds") != null

val NavController.backStackState: List<NavBackStackEntry>
    get() = currentBackStack.value

/** The graph at the root of the back stack. */
fun NavController.topGraph(@Suppress("UNUSED_PARAMETER") backStack: List<NavBackStackEntry>): NavGraph = graph

fun NavController.popCurrentEntry(): Boolean = popBackStack()

/** The best deep-link match of [request] in this graph, searching nested graphs when asked. */
fun NavGraph.matchDeepLink(request: NavDeepLinkRequest, searchChildren: Boolean, lastVisited: NavDestination): NavDestination.DeepLinkMatch? =
    matchDeepLinkComprehensive(request, searchChildren, false, lastVisited)

/** The matched arguments with the destination's defaults added. */
fun NavDestination.withDefaultArgs(args: Bundle?): Bundle? = addInDefaultArgs(args)
