/*
 * Handles clicks on the app-select screen, with actionType choosing the action: 0 pops back to
 * homeFragment, 1 saves the chosen packages and leaves, and any other value toggles
 * selectAllState. It reads the fragment's adapter items and writes to its preferences and
 * navigation controller. On the done path it either opens notificationsFragment or, when that
 * screen is underneath, flags it for refresh and navigates up, rebuilding the task stack when the
 * controller holds only one destination.
 */
package app.notifications

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.navdeeplink.DeepLinkBuilder
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.navigation.DeepLinkDestination
import androidx.navigation.NavGraph
import app.navrequest.DeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.gson.Gson
import kotlinx.coroutines.flow.update
import nav.ads.safeNavigateIdWithAds

class NotificationSelectClickListener(
    private val fragment: NotificationMessageSelectFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // The inclusive flag is false, so homeFragment stays on the stack and becomes the
                // visible screen; if homeFragment is not on the stack, nothing is popped.
                NavHostFragment.findNavController(fragment).popBackStack(R.id.homeFragment, false)
                fragment.logEvent("click", "btn_back")
            }

            1 -> {
                fragment.logEvent("click", "btn_done")
                val gson = Gson()
                // Only package names are stored, in adapter order; two selected items give a JSON
                // array such as ["com.whatsapp","org.telegram.messenger"], and none gives [].
                val selectedApps = fragment.appAdapter.items.filter { it.isSelected }
                    .map { it.packageName }
                val jsonString = gson.toJson(selectedApps)
                fragment.appPref.putValue(jsonString, "selected_notification_apps")
                val navCont = NavHostFragment.findNavController(fragment)
                // This is null when there is no previous entry, which also takes the
                // notificationsFragment route below.
                val currentDestinationId = navCont.previousBackStackEntry?.destination?.id
                // Coming from any other screen opens notificationsFragment. Otherwise the previous
                // entry is marked with "refresh_key" and this one is left by navigating up.
                if (currentDestinationId != R.id.notificationsFragment) {
                    fragment.safeNavigateIdWithAds(
                        navCont,
                        R.id.notificationsFragment,
                        null,
                        30
                    )
                } else {
                    // The flag is written before leaving, so it is already in the previous entry's
                    // saved state when that entry shows again.
                    navCont.previousBackStackEntry?.savedStateHandle?.set("refresh_key", true)
                    // Navigate up; with a single destination the parent task stack is relaunched
                    if (navCont.destinationCount == 1) {
                        val activity = navCont.activity
                        val extras = activity?.intent?.extras
                        // With no deep link ids in the launch intent, the code climbs from the
                        // current destination through its parent graphs until it reaches a parent
                        // whose start destination is not the child just left, and relaunches at
                        // that parent.
                        if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                            val currentDestination = navCont.currentDestination!!
                            var destinationId = currentDestination.id
                            var parent = currentDestination.parent
                            // Example: if the current destination is the start of graph A and A is
                            // the start of the root graph, the loop reaches the root's null parent
                            // and returns without navigating.
                            while (parent != null) {
                                if (parent.startDestinationId != destinationId) {
                                    val args = Bundle()
                                    // The launch intent is passed on only when it carries data,
                                    // together with any arguments the graph matches from it, with
                                    // defaults filled in.
                                    if (activity != null && activity.intent != null && activity.intent.data != null) {
                                        args.putParcelable(
                                            "android-support-nav:controller:deepLinkIntent",
                                            activity.intent
                                        )
                                        val graph = navCont.topGraph(navCont.backStackState)
                                        val intent = activity.intent
                                        val match = graph.matchDeepLink(DeepLinkRequest(intent), true, graph)
                                        if (match?.matchingArgs != null) {
                                            args.putAll(match.destination.withDefaultArgs(match.matchingArgs))
                                        }
                                    }
                                    val builder = DeepLinkBuilder(navCont)
                                    val parentId = parent.id
                                    // Clearing the list leaves the parent as the only destination
                                    // in the new stack.
                                    builder.destinations.clear()
                                    builder.destinations.add(DeepLinkDestination(parentId, null))
                                    if (builder.graph != null) {
                                        builder.verifyDestinations()
                                    }
                                    builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
                                    // The rebuilt stack is started and this activity finished, and
                                    // return then ends the handler.
                                    builder.createTaskStack().startActivities()
                                    activity?.finish()
                                    return
                                }
                                destinationId = parent.id
                                parent = parent.parent
                            }
                            return
                        }
                        if (navCont.deepLinkHandled) {
                            val intent = activity!!.intent
                            val deepLinkExtras = intent.extras!!
                            val deepLinkIds =
                                deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                                    .toMutableList()
                            val deepLinkArgs =
                                deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                            // Example: ids [root, graphA, detail] drop detail and its args; if
                            // detail is a graph, its start destination id is compared instead. A
                            // stack of [root, graphA] is rebuilt only when that id equals the
                            // current destination, and fewer than two ids do nothing.
                            if (deepLinkIds.size >= 2) {
                                var leafId = deepLinkIds.removeLast()
                                deepLinkArgs?.removeLast()
                                val leaf = navCont.findDestination(leafId)
                                if (leaf is NavGraph) {
                                    leafId = leaf.findStartDestination().id
                                }
                                val current = navCont.currentDestination
                                if (current != null && leafId == current.id) {
                                    val builder = DeepLinkBuilder(navCont)
                                    val args = bundleOf(
                                        "android-support-nav:controller:deepLinkIntent" to intent
                                    )
                                    val storedExtras =
                                        deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                                    // Extras stored by the earlier deep link are copied in next to
                                    // the original intent.
                                    if (storedExtras != null) {
                                        args.putAll(storedExtras)
                                    }
                                    builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
                                    // Each remaining id is paired with the args at the same index,
                                    // or with null when there is no args list.
                                    deepLinkIds.forEachIndexed { index, id ->
                                        builder.destinations.add(DeepLinkDestination(id, deepLinkArgs?.get(index)))
                                        if (builder.graph != null) {
                                            builder.verifyDestinations()
                                        }
                                    }
                                    builder.createTaskStack().startActivities()
                                    activity.finish()
                                }
                            }
                        }
                    } else {
                        // Otherwise the current entry is popped.
                        navCont.popCurrentEntry()
                    }
                }
            }

            else -> {
                // update applies the flip atomically on the state flow, so false becomes true.
                fragment.selectAllState.update { !it }
            }
        }
    }

}
