/*
 * Keeps the bottom bar in step with navigation. The bar is visible only on the three top-level
 * fragments, and there the matching menu item is checked. On every other destination the bar is
 * hidden.
 */
package app.main

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class NavDestinationListener(val activity: MainActivity) {
    fun onDestinationChanged(controller: NavController, destination: NavDestination) {
        val isParentDestination = destination.id in listOf(
            R.id.homeFragment,
            R.id.yourFilesFragment,
            R.id.settingsFragment
        )

        activity.binding.bottomNav.visibility = if (isParentDestination) View.VISIBLE else View.GONE

        if (isParentDestination) {
            // Position of the matching item in the bottom navigation menu
            val position = when (destination.id) {
                R.id.homeFragment -> 0
                R.id.yourFilesFragment -> 1
                R.id.settingsFragment -> 2
                else -> return
            }
            activity.binding.bottomNav.menu.getItem(position)?.isChecked = true
        }
    }
}
