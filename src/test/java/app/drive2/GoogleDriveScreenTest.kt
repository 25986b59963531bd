/*
 * Runs the Drive screen end to end under Robolectric against a LocalDriveServer rooted in a temp
 * directory, whose URL the app reads from the stub.drive.url property. The main test starts
 * through Launcher as a returning user holding a test purchase, opens the cloud hub from the home
 * grid and signs in through the disclosure dialog. It then uploads two backup photos, downloads,
 * creates a folder, deletes and moves through folders, checking names against the server's files.
 * settle() pumps the main looper while server and worker threads run in real time. tearDown clears
 * the properties, purchases and exception handler that the test set.
 */
package app.drive2

import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.backup.PhotoBackup
import app.recovery.AppPreferences
import app.start.Launcher
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import local.cloud.LocalDriveServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Drive screen opened from the cloud hub, against the local Drive server. */
@RunWith(RobolectricTestRunner::class)
class GoogleDriveScreenTest {
    /**
     * Each test instance gets its own temp directory, and port 0 lets the server pick a free port,
     * which url() reports.
     */
    private val dir = Files.createTempDirectory("drive-ui").toFile()
    private val server = LocalDriveServer(File(dir, "drive"), 0).start()

    /**
     * Collects exceptions caught by the test thread's uncaught handler. It is checked empty at
     * several points, so a crash in looper work fails the test.
     */
    private val thrown = ArrayList<Throwable>()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("stub.drive.url")
        System.clearProperty("stub.remote.config")
        Thread.currentThread().uncaughtExceptionHandler = null
        BillingClient.setPurchasesForTest(null)
    }

    /**
     * Each round advances the looper clock by 100 ms and sleeps 50 ms of real time; it stops once
     * until() holds or the counted time reaches ms. For example, settle(500) runs at most five
     * rounds. A timeout is not a failure, so the next assertion has to catch it.
     */
    private fun settle(ms: Long = 3000, until: () -> Boolean = { false }) {
        var t = 0L
        while (t < ms && !until()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); t += 100 }
    }

    /**
     * Reads the adapter's submitted list, so names are available before any view is laid out.
     */
    private fun names(list: RecyclerView) = (list.adapter as GoogleDriveAdapter).currentList.map { it.name }

    /**
     * Measuring and laying out the list creates the holder for position i; if that position is not
     * laid out, !! fails.
     */
    private fun row(list: RecyclerView, i: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun listUploadDownloadCreateFolderDelete() {
        // Both properties are set before the activity starts, so they are in place for the app's
        // first reads.
        System.setProperty("stub.drive.url", server.url())
        System.setProperty("stub.remote.config", "is_google_drive_enabled=true") // Drive turned on, as in the console
        app.ui3.UiHelpers.disclosureShown = false // a static flag another test's open disclosure may have left set
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut() // a Firebase user another test's sign-in may have left
        // A test purchase of the lifetime product puts the user past the Pro gate.
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        // Robolectric serves a "credential" binder on SDK 35: the sign-in takes the app's provider instead.
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability("credential", false)
        // Later checks compare the download against photos[1], so photos[1] must be
        // lisbon_tram.jpg.
        val photos = PhotoBackup.photos()
        // notes.txt is placed on the server beforehand; the first listing must contain exactly
        // this file.
        File(server.root(), "notes.txt").writeText("drive")
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        // A returning user starts the program from the launcher and taps home's Cloud storage tile.
        com.facebook.appevents.i_2.w(RuntimeEnvironment.getApplication())
        AppPreferences.getInstance().putValue(true, "app_first_open")
        val activity = Launcher().start() as MainActivity
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until grid.adapter!!.itemCount).first { i ->
            grid.scrollToPosition(i); grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
            // Each grid position is scrolled into view and laid out, and the first row that
            // contains the cloud_storage text is clicked. first() stops there because performClick
            // returns true, and it throws if no row matches.
            val row = grid.findViewHolderForAdapterPosition(i)?.itemView
            row != null && ArrayList<View>().also { row.findViewsWithText(it, activity.getString(R.string.cloud_storage), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() && row.performClick()
        }
        settle()
        val hub = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.rl_google_drive).visibility)
        // Not signed in yet: the disclosure dialog, then the local sign-in.
        hub.findViewById<View>(R.id.rl_google_drive).performClick()
        settle(500)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the disclosure is accepted, the test waits for the hub's view model to become
        // GoogleDriveConnected. Only then does a second tap navigate to the Drive screen.
        val hubVm = (host.childFragmentManager.primaryNavigationFragment as com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment).googleDriveViewModel
        settle(15000) { hubVm.uiState.value is GoogleDriveConnected }
        hub.findViewById<View>(R.id.rl_google_drive).performClick()
        settle(15000) { host.navController.currentDestination?.id == R.id.googleDriveFragment }
        assertEquals(R.id.googleDriveFragment, host.navController.currentDestination!!.id)
        settle(1000)
        // This is a var because the fragment is looked up again after returning through the backup
        // flow.
        var drive = host.childFragmentManager.primaryNavigationFragment as GoogleDriveFragment
        settle(15000) { names(drive.binding.recyclerView) == listOf("notes.txt") }
        assertEquals(listOf("notes.txt"), names(drive.binding.recyclerView))
        assertTrue(drive.viewModel.uiState.value is GoogleDriveConnected)
        assertEquals(listOf<Throwable>(), thrown)

        // Back up: two photos ticked in a scan list, Backup, Google Drive; they wait to be pasted there.
        host.navController.popBackStack(R.id.homeFragment, false)
        settle()
        // Ticks the photos and chooses the Drive row from the backup dialog; the test then waits
        // for GoogleDriveFragment to show its paste bar.
        PhotoBackup.backUp(host, R.id.rl_google_drive, R.id.tv_state_google)
        settle(15000) { (host.childFragmentManager.primaryNavigationFragment as? GoogleDriveFragment)?.binding?.llPaste?.visibility == View.VISIBLE }
        drive = host.childFragmentManager.primaryNavigationFragment as GoogleDriveFragment
        val list = drive.binding.recyclerView
        var to = "" // the progress sheet's "To:" line, read as the sheet comes on screen during the upload
        // The callback is registered before the paste, so the "To:" line is read when the progress
        // sheet resumes, even if the sheet closes before the listing updates.
        drive.childFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment) {
                if (f is app.dialogs.FileOperationDialog) to = f.requireView().findViewById<android.widget.TextView>(R.id.tv_to_file).text.toString()
            }
        }, false)
        drive.binding.llPaste.performClick()
        // Three names means the two photos were added next to notes.txt.
        settle(15000) { names(list).size == 3 }
        assertEquals("To: user@localhost", to)
        // The uploads are compared byte for byte with the files in the server's root.
        for (f in photos) assertTrue(f.readBytes().contentEquals(File(server.root(), f.name).readBytes()))
        assertEquals(listOf("lisbon_tram.jpg", "notes.txt", "sintra_castle.jpg"), names(list).sorted())
        assertEquals(listOf<Throwable>(), thrown)

        // Download the selected file.
        row(list, names(list).indexOf("lisbon_tram.jpg")).performLongClick()
        settle(300)
        drive.binding.llDownload.performClick()
        // Downloads land in a fixed subfolder of public Downloads, and the wait ends when the size
        // matches the source photo.
        val out = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MelbeNexManager/FolderGoogleDrive/lisbon_tram.jpg")
        settle(15000) { out.length() == photos[1].length() }
        assertTrue(photos[1].readBytes().contentEquals(out.readBytes()))

        // Create a folder.
        drive.viewModel.setSelectionMode(false)
        settle(500) // taps within 100 ms of a progress update are dropped (one shared tap time)
        drive.binding.llCreateFolder.performClick()
        settle(500)
        // The dialog is found by its tag among the Drive fragment's children; !! fails if it is
        // not showing.
        val dialog = drive.childFragmentManager.findFragmentByTag("CreateFolderDialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.edt_folder_name).setText("Backups")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        settle(15000) { names(list).size == 4 }
        assertEquals(listOf("Backups", "lisbon_tram.jpg", "notes.txt", "sintra_castle.jpg"), names(list).sorted())

        // Delete a photo.
        row(list, names(list).indexOf("lisbon_tram.jpg")).performLongClick()
        settle(300)
        drive.binding.llDelete.performClick()
        settle(500)
        // single() requires exactly one DeleteFileDialog to be open.
        val confirm = drive.childFragmentManager.fragments.filterIsInstance<app.dialogs.DeleteFileDialog>().single().requireView()
        confirm.findViewById<View>(R.id.btn_ok).performClick()
        settle(15000) { names(list).size == 3 }
        assertEquals(listOf("Backups", "notes.txt", "sintra_castle.jpg"), names(list).sorted())

        // Up one folder: in "Home > Backups > B" back lists Backups, the toolbar arrow lists Home, back once more leaves Drive.
        File(server.root(), "Backups/B").mkdirs()
        File(server.root(), "Backups/B/receipt.txt").writeText("r")
        settle(500)
        row(list, names(list).indexOf("Backups")).performClick()
        settle(15000) { names(list) == listOf("B") }
        row(list, 0).performClick()
        settle(15000) { names(list) == listOf("receipt.txt") }
        assertEquals("Home > Backups > B", drive.binding.tvPath.text.toString())
        // Inside a subfolder, back goes up one folder level instead of leaving the screen.
        activity.onBackPressed()
        settle(15000) { names(list) == listOf("B") }
        assertEquals(listOf("B"), names(list))
        assertEquals("Home > Backups", drive.binding.tvPath.text.toString())
        settle(500)
        (0 until drive.binding.toolbar.childCount).map(drive.binding.toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
        settle(15000) { names(list).size == 3 }
        assertEquals(listOf("Backups", "notes.txt", "sintra_castle.jpg"), names(list).sorted())
        // Records the destination below Drive, which the final back press at Home must return to.
        val before = host.navController.previousBackStackEntry!!.destination.id
        activity.onBackPressed()
        settle()
        assertEquals(before, host.navController.currentDestination!!.id)
        assertEquals(listOf<Throwable>(), thrown)
    }

    /** The Pro gate stays: an unpaid tap on Google Drive leads to the upgrade screen, not to Drive or sign-in. */
    @Test
    fun unpaidDriveTapGoesToUpgrade() {
        val app = RuntimeEnvironment.getApplication()
        // The androidx startup provider is set up by hand under its authority, so its initializers
        // have run before MainActivity is built.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // This goes straight to the hub with no test purchase set, so the Drive tap meets the Pro
        // gate.
        host.navController.navigate(R.id.cloudStorageFragment)
        settle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.rl_google_drive).performClick()
        settle()
        assertEquals(R.id.upgradeProFragment, host.navController.currentDestination!!.id)
    }
}
