/*
 * Drives the main activity through MainScreen to check where two home tiles lead. Each test gets a
 * new MainScreen, because JUnit builds a new test instance for each method, so no back stack
 * carries over. A test taps a tile by its title, follows one row or button, then checks the
 * destination id and, where it matters, an argument or a view's text. The backup tests cover the
 * kinds listed and the routes for photos and contacts, and the cloud test covers the signed-out
 * state and the route to the upgrade screen.
 */
package app.backup

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backup hub and the cloud hub, opened from the home tiles of the main screen. */
@RunWith(RobolectricTestRunner::class)
class BackupScreensTest {
    private val main = MainScreen()
    /**
     * The home list is looked up on each call through main.screen, because the shown fragment
     * changes after each navigation.
     */
    private fun homeTile(title: Int) =
        main.tapRow(main.screen.requireView().findViewById(R.id.recyclerView), main.activity.getString(title))

    @Test
    fun backupTileListsTheFiveKindsAndAPhotoBackupStartsABackupScan() {
        homeTile(R.string.backup)
        assertEquals(R.id.backupFragment, main.nav.currentDestination!!.id)
        val list = main.screen.requireView().findViewById<RecyclerView>(R.id.rv_backup)
        // Ad rows have view types from 1,000,000 up; the rest are the backup kinds.
        val adapter = list.adapter!!
        // Counting only rows below the threshold keeps the expected 5 true however many ad rows
        // are placed.
        assertEquals(5, (0 until adapter.itemCount).count { adapter.getItemViewType(it) < 1_000_000 })
        main.tapRow(list, main.activity.getString(R.string.backup_photos))
        assertEquals(R.id.loadingMelbeNexFragment, main.nav.currentDestination!!.id)
        // The destination alone doesn't tell a backup scan from another scan; the backup flag on
        // the top back-stack entry does.
        assertTrue(main.nav.currentBackStackEntry!!.arguments!!.getBoolean("backup"))
    }

    @Test
    fun contactsBackupAsksForTheContactsPermissionFirst() {
        homeTile(R.string.backup)
        main.tapRow(main.screen.requireView().findViewById(R.id.rv_backup), main.activity.getString(R.string.backup_contacts))
        // No contacts permission is granted here, so the contacts row stops at the permission
        // screen before any backup.
        assertEquals(R.id.permissionContactsFragment, main.nav.currentDestination!!.id)
    }

    @Test
    fun cloudTileShowsNotSignedInAndSendsUnpaidUsersToUpgrade() {
        homeTile(R.string.cloud_storage)
        assertEquals(R.id.cloudStorageFragment, main.nav.currentDestination!!.id)
        val view = main.screen.requireView()
        assertEquals(main.activity.getString(R.string.not_signed_in), view.findViewById<TextView>(R.id.tv_state_dropbox).text.toString())
        // Dropbox is for Pro users; the billing stand-in answers unpaid.
        view.findViewById<android.view.View>(R.id.rl_dropbox).performClick()
        // The click's navigation runs on the main looper, so it must be idled before the
        // destination is read.
        main.settle()
        assertEquals(R.id.upgradeProFragment, main.nav.currentDestination!!.id)
    }
}
