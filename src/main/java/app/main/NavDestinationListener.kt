package app.main

import android.view.View
import app.navigation.NavigationController
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

class NavDestinationListener(val activity: MainActivity) {
    fun onDestinationChanged(controller: NavigationController, destination: l0.C_2) {
        // The bottom bar is visible only on these three top-level destinations and hidden
        // everywhere else.
        val isParentDestination = destination.j in listOf(
            R.id.homeFragment,
            R.id.yourFilesFragment,
            R.id.settingsFragment
        )

        activity.binding.bottomNav.visibility = if (isParentDestination) View.VISIBLE else View.GONE

        if (isParentDestination) {
            // Position of the matching item in the bottom navigation menu
            val position = when (destination.j) {
                R.id.homeFragment -> 0
                R.id.yourFilesFragment -> 1
                R.id.settingsFragment -> 2
                else -> return
            }
            // Keeps the checked item in sync with destinations reached without tapping the bar.
            activity.binding.bottomNav.menu.getItem(position)?.isChecked = true
        }
    }
}
