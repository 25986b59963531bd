/*
 * Checks what the main screen does after the user refuses the notification permission it asks for
 * on opening. Both tests deny that request, look up a dialog fragment by tag and press its
 * positive button. With no rationale flagged, the settings dialog appears and its button opens the
 * app's details page. With a rationale flagged, the rationale dialog appears and its button files
 * a fresh request. The flag lives on the package manager's shadow, so it must be set before the
 * refusal.
 */
package app.main

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.backup.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen asks for notifications; a refusal offers the app's settings page (DispatchHolder kind 11) or, with a rationale, asks again (CompatHolder). */
@RunWith(RobolectricTestRunner::class)
class NotificationRefusalTest {
    /**
     * Puts the rationale flag back to false after every test, so a true value set by one test does
     * not reach the next.
     */
    @After
    fun noRationale() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)

    /**
     * Throws if no fragment carries the tag, so the lookup itself checks which dialog the refusal
     * chose.
     */
    private fun refuse(main: MainScreen, tag: String): AlertDialog {
        val request = shadowOf(main.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Sends one denied result for the one requested permission, under the request's own code.
        main.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        main.settle()
        return (main.activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun refusedNotificationsOpenTheAppSettingsFromTheDialog() {
        val main = MainScreen()
        refuse(main, "notification_settings_dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.settle()
        val started = shadowOf(main.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(Uri.fromParts("package", main.activity.packageName, null), started.data)
    }

    @Test
    fun aRefusalWithRationaleAsksAgainFromTheDialog() {
        val main = MainScreen()
        shadowOf(main.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val first = shadowOf(main.activity).lastRequestedPermission
        refuse(main, "notification_rationale_dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.settle()
        val again = shadowOf(main.activity).lastRequestedPermission
        // This compares identity, not equality: only a new request object proves the screen asked
        // again.
        assertTrue(again !== first)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), again.requestedPermissions.toList())
    }
}
