/*
 * Handles a back press in one of several ways, chosen by an integer kind fixed at construction.
 * The stored target is cast to whatever type that kind expects. The two-argument constructor
 * registers the callback enabled, while the NavController one fixes kind 5 and starts disabled.
 * Activity kinds finish only when no overlay is showing, and fragment kinds pop to the home
 * destination or go back through NavigationHelper. Any kind outside 0-6 treats the target as a
 * ContactRecoveryFragment.
 */
package app.callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment
import com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationMessageSelectFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.startpage.language.BaseLanguageActivity
import com.hk.draberex.startpage.startpage.BaseStartPageActivity
import androidx.activity.OnBackPressedCallback
import app.ui.base.BaseBindingFragment as TrackedFragment
import androidx.navigation.NavController
import navigation.NavigationHelper
import databinding.ActivityStartPageBinding.RootBinding as LoadingPageBinding

class BackPressHandler : OnBackPressedCallback {

    /**
     * A target of the wrong type for its kind is only caught by the cast when back is pressed, as
     * a ClassCastException, not at construction.
     */
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) : super(true) {
        this.kind = kind
        this.target = target
    }

    /**
     * Passing false starts the callback disabled, so it intercepts nothing until isEnabled is set
     * to true.
     */
    constructor(navController: NavController) : super(false) {
        kind = 5
        target = navController
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity = target as BaseLanguageActivity
                val isLoading = activity.binding.loadingView.visibility == View.VISIBLE
                val isPreviewing = activity.binding.applyView.root.visibility == View.VISIBLE
                // While either overlay is visible the press is consumed and ignored, because the
                // callback is still enabled and the system default does not run.
                if (!isLoading && !isPreviewing) {
                    activity.finish()
                }
            }

            1 -> {
                val activity = target as BaseStartPageActivity
                val isLoading = (activity.binding.loadingView as FrameLayout).visibility == View.VISIBLE
                val isPreviewing =
                    ((activity.binding.loadingActionPage as LoadingPageBinding).root as ConstraintLayout).visibility == View.VISIBLE
                if (!isLoading && !isPreviewing) {
                    // Go back one page, or leave when already on the first one
                    val pager = activity.binding.pager as ViewPager2
                    // For example, on page 2 a press moves to page 1, and on page 0 it finishes
                    // the activity.
                    if (pager.currentItem == 0) activity.finish() else pager.setCurrentItem(pager.currentItem - 1)
                }
            }

            2 -> {
                // Because inclusive is false, homeFragment stays on top. If homeFragment is not on
                // the back stack, popBackStack returns false and nothing changes.
                androidx.navigation.fragment.NavHostFragment.findNavController(target as NotificationMessageSelectFragment).popBackStack(
                    R.id.homeFragment, false
                )
            }

            3 -> {
                androidx.navigation.fragment.NavHostFragment.findNavController(target as NotificationsFragment).popBackStack(
                    R.id.homeFragment, false
                )
            }

            4 -> {
                val fragment = target as TrackedFragment<*>
                NavigationHelper.goBack(fragment, androidx.navigation.fragment.NavHostFragment.findNavController(fragment))
                // Here the event is logged after navigating, while the default branch logs it
                // before.
                fragment.logEvent("click", "btn_back")
            }

            5 -> {
                (target as NavController).popBackStack()
            }

            6 -> {
                androidx.navigation.fragment.NavHostFragment.findNavController(target as ContactsFragment).popBackStack(R.id.homeFragment, false)
            }
            else -> {
                val fragment = target as ContactRecoveryFragment
                fragment.logEvent("click", "btn_back")
                NavigationHelper.goBack(fragment, androidx.navigation.fragment.NavHostFragment.findNavController(fragment))
            }
        }
    }
}
