/*
 * Runs the Dropbox screen under Robolectric against LocalDropboxServer, whose URL is passed
 * through the stub.dropbox.url property. signIn() completes the Dropbox SDK's AuthActivity by hand
 * and feeds the request's own state back in the redirect; the token then comes from the local
 * server and is saved in dropbox_prefs. The tests cover linking from the backup dialog and
 * uploading photos by paste, and listing, folder create, open and back, share, download and delete
 * from the hub. They also cover the offline error sheet and the unpaid tap that opens the upgrade
 * screen. tearDown resets the property and both purchase stores.
 */
package app.dropbox

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.backup.PhotoBackup
import app.dropbox.actions.FileListAdapter
import app.recovery.AppPreferences
import app.start.Launcher
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dropbox.core.android.AuthActivity
import com.dropbox.core.oauth.DbxCredential
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.hk.draberex.ads.billing.BillingManager
import local.cloud.LocalDropboxServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Dropbox screen opened from the cloud hub by a Pro user with a linked account, against the local server. */
@RunWith(RobolectricTestRunner::class)
class DropBoxScreenTest {
    /**
     * Each test instance gets its own server root in a temp directory, and port 0 picks a free
     * port.
     */
    private val dir = Files.createTempDirectory("dropbox-ui").toFile()
    private val server = LocalDropboxServer(File(dir, "dropbox"), 0).start()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("stub.dropbox.url")
        BillingClient.setPurchasesForTest(null)
        // BillingManager's singleton keeps its purchase list between tests, so it is emptied here
        // as well.
        BillingManager.getInstance().inAppPurchasesData.value = ArrayList()
    }

    /**
     * Each round advances the looper by 100 ms and sleeps 50 ms of real time, stopping when
     * until() holds or ms is used up. A timeout is not a failure.
     */
    private fun settle(ms: Long = 3000, until: () -> Boolean = { false }) {
        var t = 0L
        while (t < ms && !until()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); t += 100 }
    }

    // Not linked: Dropbox starts the sign-in; its AuthActivity opens the browser, whose redirect
    // (code and the app's own state) comes back to it; the token exchange goes to the local server.
    private fun signIn(main: ActivityController<*>) {
        val app = RuntimeEnvironment.getApplication()
        // The main activity pauses before AuthActivity comes up and resumes only after
        // AuthActivity pauses, the order in which one activity covers another.
        main.pause()
        // The app's next started intent is the one aimed at AuthActivity, which is built from it.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settle(500)
        // AuthActivity's own next started intent is the browser request, and its state parameter
        // has to be echoed back.
        val state = shadowOf(app).nextStartedActivity.data!!.getQueryParameter("state")
        // Only state is copied from the request; the code in oauth_token_secret goes on to the
        // token exchange.
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("db-localappkey://1/connect?oauth_token=oauth2code:&oauth_token_secret=code1&uid=1&state=$state")))
        // AuthActivity is torn down once main has resumed, so main is the front activity again.
        auth.pause(); main.resume(); auth.stop().destroy()
    }

    @Test
    fun backupDialogLinksDropboxAndPasteUploadsThePhotos() {
        System.setProperty("stub.dropbox.url", server.url())
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        val app = RuntimeEnvironment.getApplication()
        com.facebook.appevents.i_2.w(app)
        AppPreferences.getInstance().putValue(true, "app_first_open")
        val launcher = Launcher()
        val activity = launcher.start() as MainActivity
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val photos = PhotoBackup.photos()
        // No account linked: the dialog's Dropbox row starts the sign-in; back in the dialog it reads
        // "Signed in" and the next tap opens the Dropbox screen.
        PhotoBackup.backUp(host, R.id.rl_dropbox, R.id.tv_state_dropbox) { row ->
            row.performClick(); signIn(launcher.controller!!)
            // The label is in the backup dialog, so it is looked up through the row's root view
            // rather than the activity.
            val label = row.rootView.findViewById<android.widget.TextView>(R.id.tv_state_dropbox)
            settle(15000) { label.text.toString() == activity.getString(R.string.signed_in) }
            assertEquals(activity.getString(R.string.signed_in), label.text.toString())
        }
        // The saved credential's access token must equal the one the local server issues, which
        // shows that the exchange went there.
        assertEquals("loaoz-dZHsbiDtd4CgzWqmh2Z", DbxCredential.Reader.readFully(app.getSharedPreferences("dropbox_prefs", Context.MODE_PRIVATE).getString("credential", null)).accessToken)
        settle(5000) { host.navController.currentDestination?.id == R.id.dropBoxFragment }
        assertEquals(R.id.dropBoxFragment, host.navController.currentDestination!!.id)
        // single() requires exactly one DropBoxFragment among the host's children.
        val target = host.childFragmentManager.fragments.filterIsInstance<DropBoxFragment>().single()
        settle(3000)
        // Paste asks for confirmation first; the positive button starts the upload.
        target.binding.llPaste.performClick()
        settle(300)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The test waits until every photo on the server reaches its source size, then compares
        // the bytes.
        settle(15000) { photos.all { File(server.root(), it.name).length() == it.length() } }
        for (f in photos) org.junit.Assert.assertArrayEquals(f.readBytes(), File(server.root(), f.name).readBytes())
    }

    @Test
    fun hubOpensDropboxAndListsTheRootFolder() {
        System.setProperty("stub.dropbox.url", server.url())
        // The server root is seeded with a folder and a six-byte file, which the first listing
        // must show with the folder first.
        File(server.root(), "Backup").mkdirs()
        File(server.root(), "notes.txt").writeText("backup")
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        val app = RuntimeEnvironment.getApplication()
        // A returning user starts the program from the launcher and taps home's Cloud storage tile.
        com.facebook.appevents.i_2.w(app)
        AppPreferences.getInstance().putValue(true, "app_first_open")
        val launcher = Launcher()
        val activity = launcher.start() as MainActivity
        // The controller is kept so signIn() can pause and resume the main activity.
        val main = launcher.controller!!
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val grid = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        (0 until grid.adapter!!.itemCount).first { i ->
            grid.scrollToPosition(i); grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
            val row = grid.findViewHolderForAdapterPosition(i)?.itemView
            row != null && ArrayList<View>().also { row.findViewsWithText(it, activity.getString(R.string.cloud_storage), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() && row.performClick()
        }
        settle()
        val hub = host.childFragmentManager.primaryNavigationFragment as com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment
        hub.requireView().findViewById<View>(R.id.rl_dropbox).performClick()
        signIn(main)
        // The test waits until the hub's account state is DropBoxConnected; the next tap then
        // opens the screen instead of signing in.
        settle(15000) { hub.dropBoxViewModel.value.accountStateFlow.value is app.dropbox.actions.DropBoxConnected }
        assertEquals("loaoz-dZHsbiDtd4CgzWqmh2Z", DbxCredential.Reader.readFully(app.getSharedPreferences("dropbox_prefs", Context.MODE_PRIVATE).getString("credential", null)).accessToken)
        assertEquals(activity.getString(R.string.signed_in), hub.requireView().findViewById<android.widget.TextView>(R.id.tv_state_dropbox).text.toString())
        hub.requireView().findViewById<View>(R.id.rl_dropbox).performClick()
        settle(5000) { host.navController.currentDestination?.id == R.id.dropBoxFragment }
        assertEquals(R.id.dropBoxFragment, host.navController.currentDestination!!.id)
        settle(1000)
        val screen = host.childFragmentManager.fragments.filterIsInstance<DropBoxFragment>().single()
        val adapter = screen.binding.rvFiles.adapter as FileListAdapter
        settle(15000) { adapter.currentList.size == 2 }
        // The listing puts the folder before the file.
        assertEquals(listOf("Backup", "notes.txt"), adapter.currentList.map { it.name })
        assertEquals("Home", screen.binding.tvPath.text.toString())

        // Create a folder in the open (root) folder.
        screen.binding.llCreateFolder.performClick()
        settle(500)
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<app.dialogs.CreateFolderDialog>().single().requireView()
        dialog.findViewById<android.widget.EditText>(R.id.edt_folder_name).setText("Photos")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        settle(15000) { adapter.currentList.size == 3 }
        assertEquals(listOf("Backup", "Photos", "notes.txt"), adapter.currentList.map { it.name })
        // Creating a folder also shows this toast.
        assertEquals("Create new folder", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // A folder row opens the folder; the toolbar's back arrow goes up again.
        val list = screen.binding.rvFiles
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 0 is the empty Backup folder, so the list empties and the path gains " >
        // Backup" after the two spaces the screen writes.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(15000) { adapter.currentList.isEmpty() }
        assertEquals("Home  > Backup", screen.binding.tvPath.text.toString())
        // The toolbar's first ImageButton is kept and reused later to leave the screen from the
        // root.
        val back = (0 until screen.binding.toolbar.childCount).map { screen.binding.toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().first()
        back.performClick()
        settle(15000) { adapter.currentList.size == 3 }
        assertEquals("Home", screen.binding.tvPath.text.toString())

        // Long-press selects the file; delete asks first.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // In the order Backup, Photos, notes.txt, position 2 is the text file.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        settle(500)
        assertEquals(View.VISIBLE, screen.binding.llDelete.visibility)
        // Share sends the file's text through the chooser and ends the selection.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        screen.binding.llShare.performClick()
        settle(5000) { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the share intent in EXTRA_INTENT, and its EXTRA_TEXT is the file's
        // content.
        assertEquals("backup", chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT))
        settle(500)
        assertEquals(View.GONE, screen.binding.llDelete.visibility)
        // Sharing ended the selection, so the file is long-pressed again before the download.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        settle(500)
        screen.binding.llDownload.performClick()
        val out = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "MelbeNexManager/FolderDropBox/notes.txt")
        // The download is complete when the file exists at six bytes, the length of "backup".
        settle(15000) { out.exists() && out.length() == 6L }
        assertEquals("backup", out.readText())
        settle(500)
        // Delete acts on notes.txt, which is still selected, and opens a confirmation dialog.
        screen.binding.llDelete.performClick()
        settle(300)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle(15000) { adapter.currentList.size == 2 }
        assertEquals(listOf("Backup", "Photos"), adapter.currentList.map { it.name })
        // The delete reaches the server's disk as well as the list.
        assertEquals(false, File(server.root(), "notes.txt").exists())
        // At the root the back arrow leaves the screen.
        back.performClick()
        settle(1000)
        assertEquals(R.id.cloudStorageFragment, host.navController.currentDestination!!.id)

    }

    @Test
    fun offlineScreenShowsTheConnectErrorSheetWhoseCloseLeaves() {
        val app = RuntimeEnvironment.getApplication()
        // A null active network makes the app see no connection.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.cloudStorageFragment)
        settle()
        // Navigating directly to the Dropbox screen while offline brings up the connect-error
        // bottom sheet.
        host.navController.navigate(R.id.dropBoxFragment)
        settle(2000)
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.google.android.material.bottomsheet.BottomSheetDialog
        sheet.findViewById<View>(R.id.btnClose)!!.performClick()
        settle(1000)
        assertEquals(false, sheet.isShowing)
        // Closing the sheet also leaves the Dropbox screen and returns to the hub.
        assertEquals(R.id.cloudStorageFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun unpaidDropboxTapOpensTheUpgradeScreen() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.cloudStorageFragment)
        settle()
        // No test purchase is set, so the Dropbox tap leads to the upgrade screen instead of
        // sign-in.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.rl_dropbox).performClick()
        settle(1000)
        assertEquals(R.id.upgradeProFragment, host.navController.currentDestination!!.id)
    }
}
