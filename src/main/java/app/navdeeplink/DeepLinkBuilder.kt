package app.navdeeplink

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.navigation.DeepLinkDestination

/**
 * Builds the task stack that relaunches the app at [destinations] of the controller's graph, the
 * way NavController.navigateUp does for an activity started from a deep link. Extras put in
 * [intent] under "android-support-nav:controller:deepLinkExtras" become the stack's arguments.
 */
class DeepLinkBuilder(private val navController: NavController) {
    val destinations: MutableList<DeepLinkDestination> = mutableListOf()
    val graph: NavGraph? get() = navController.graph
    val intent: Intent = Intent()

    /** Every destination must be in the graph. */
    fun verifyDestinations() {
        val graph = graph ?: return
        for (destination in destinations) {
            requireNotNull(graph.findNode(destination.destinationId)) {
                "Navigation destination ${destination.destinationId} cannot be found in the navigation graph $graph"
            }
        }
    }

    fun createTaskStack(): TaskStackBuilder {
        val builder = navController.createDeepLink()
        for (destination in destinations) {
            builder.addDestination(destination.destinationId, destination.arguments)
        }
        builder.setArguments(intent.getBundleExtra("android-support-nav:controller:deepLinkExtras"))
        return builder.createTaskStackBuilder()
    }
}
