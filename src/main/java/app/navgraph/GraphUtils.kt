package app.navgraph

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

/** Graph helpers of the navigation library under the name the app calls them. */
object GraphUtils {
    /** The destination a nested graph really shows: its start destination, followed down. */
    fun findStartDestination(graph: NavGraph): NavDestination = graph.findStartDestination()
}
