package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Navigation moves of the app's fragments (back, to a direction, to a destination id). */
object NavigationHelper {
    /** Back one destination; with nothing left to pop, the screen's activity closes. */
    @JvmStatic
    fun goBack(fragment: Fragment, navController: NavController) {
        if (!navController.popBackStack()) fragment.activity?.finish()
    }

    @JvmStatic
    fun navigateTo(fragment: Fragment, navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }

    /** [flags] is the caller's default-argument mask: args and options left out. */
    @JvmStatic
    fun navigate(fragment: Fragment, navController: NavController, resId: Int, args: Bundle? = null, flags: Int = 0) {
        navController.navigate(resId, args)
    }
}
