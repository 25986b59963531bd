/*
 * One object serves as an activity-result callback and as the main activity's bottom navigation
 * listener, and kind selects how a result is read. Kind 0 handles a sign-in result: on RESULT_OK
 * it hands the returned intent to the drive view model and shows a success toast; otherwise it
 * shows a failure toast. Any other kind reads the result as a notification-permission grant, and
 * on denial shows a dialog. Navigation selections open one of three top-level fragments, each with
 * an options object.
 */
package app.main

import android.Manifest
import android.app.Activity
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.adapters.CompatHolder
import app.adapters.DispatchHolder
import app.dialogs.NotificationRationaleDialog
import app.drive.SignInResultBlock
import app.navigation.ScanPreviewNavAction
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.launch

class MainActivityCallbacks(val activity: MainActivity, val kind: Int) : ActivityResultCallback<Any?>, NavigationBarView.OnItemSelectedListener {

    override fun onActivityResult(result: Any?) {
        // kind is fixed when the object is built, so the launcher must deliver an ActivityResult
        // for kind 0 and a Boolean otherwise. A mismatched type makes the cast throw a
        // ClassCastException.
        when (kind) {
            0 -> {
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // When RESULT_OK comes with null data, the view model step is skipped but the
                    // success toast still shows.
                    result.data?.let { data ->
                        val viewModel = activity.googleDriveViewModel.value
                        // Runs in the view model's scope, so the handling continues if the
                        // activity is recreated.
                        viewModel.viewModelScope.launch {
                            SignInResultBlock(viewModel, data).invoke()
                        }
                    }
                    Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.login_fail), Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val isGranted = result as Boolean
                if (!isGranted) {
                    // Check if we should show rationale or go directly to settings
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        // Both branches show the same dialog class. Only its callback and its
                        // fragment tag differ: CompatHolder here, and DispatchHolder with code 11
                        // below.
                        NotificationRationaleDialog().apply {
                            this.callback = CompatHolder(this@MainActivityCallbacks.activity)
                        }.show(activity.supportFragmentManager, "notification_rationale_dialog")
                    } else {
                        // Show settings dialog
                        NotificationRationaleDialog().apply {
                            this.callback = DispatchHolder(this@MainActivityCallbacks.activity, 11)
                        }.show(activity.supportFragmentManager, "notification_settings_dialog")
                    }
                }
            }
        }
    }

    /**
     * The activity is the receiver, so navController below is the activity's.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.apply {
            return when (item.itemId) {
                R.id.navigation_recovery -> {
                    // All three tabs pass homeFragment as the third option and -1 for the last
                    // four. Only the recovery tab passes true as the fourth.
                    navController.navigate(R.id.homeFragment, null, ScanPreviewNavAction(
                        false,
                        false,
                        R.id.homeFragment,
                        true,
                        false,
                        -1,
                        -1,
                        -1,
                        -1
                    ))
                    // Returning true lets the bar show the item as selected. Unknown ids fall to
                    // false, which leaves the selection unchanged.
                    true
                }

                R.id.navigation_your_files -> {
                    navController.navigate(
                        R.id.yourFilesFragment, null, ScanPreviewNavAction(
                            false,
                            false,
                            R.id.homeFragment,
                            false,
                            false,
                            -1,
                            -1,
                            -1,
                            -1
                        )
                    )
                    true
                }

                R.id.navigation_settings -> {
                    navController.navigate(
                        R.id.settingsFragment, null, ScanPreviewNavAction(
                            false,
                            false,
                            R.id.homeFragment,
                            false,
                            false,
                            -1,
                            -1,
                            -1,
                            -1
                        )
                    )
                    true

                }

                else -> false
            }
        }
    }
}
