package app.drive2

import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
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

/** J17: the Drive screen opened from the cloud hub, against the local Drive server. */
@RunWith(RobolectricTestRunner::class)
class GoogleDriveScreenTest {
    private val dir = Files.createTempDirectory("drive-ui").toFile()
    private val server = LocalDriveServer(File(dir, "drive"), 0).start()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("stub.drive.url")
        BillingClient.setPurchasesForTest(null)
    }

    private fun settle(ms: Long = 3000, until: () -> Boolean = { false }) {
        var t = 0L
        while (t < ms && !until()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); t += 100 }
    }

    private fun names(list: RecyclerView) = (list.adapter as GoogleDriveAdapter).currentList.map { it.name }

    private fun row(list: RecyclerView, i: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun listUploadDownloadCreateFolderDelete() {
        System.setProperty("stub.drive.url", server.url())
        app.ui3.UiHelpers.disclosureShown = false // a static flag another test's open disclosure may have left set
        BillingClient.setPurchasesForTest(
            listOf(Purchase("""{"productId":"com.melbenex.iap.lifetime2","purchaseToken":"t1","acknowledged":true}""", "sig"))
        )
        // Robolectric serves a "credential" binder on SDK 35: the sign-in takes the app's provider instead.
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability("credential", false)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.cloudStorageFragment)
        settle()
        val hub = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // Not signed in yet: the disclosure dialog, then the local sign-in.
        hub.findViewById<View>(R.id.rl_google_drive).performClick()
        settle(500)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val hubVm = (host.childFragmentManager.primaryNavigationFragment as com.quaravex.file_recovery_manager.features.backup.backup.CloudStorageFragment).googleDriveViewModel
        settle(15000) { hubVm.uiState.value is GoogleDriveConnected }
        hub.findViewById<View>(R.id.rl_google_drive).performClick()
        settle(15000) { host.navController.currentDestination?.id == R.id.googleDriveFragment }
        assertEquals(R.id.googleDriveFragment, host.navController.currentDestination!!.id)
        settle(1000)
        val drive = host.childFragmentManager.primaryNavigationFragment as GoogleDriveFragment
        val list = drive.binding.recyclerView
        settle(15000) { drive.viewModel.uiState.value is GoogleDriveConnected }

        // Upload: files chosen for backup wait to be pasted into the open folder.
        val local = File(dir, "photo.jpg").apply { writeBytes(ByteArray(2000) { it.toByte() }) }
        drive.fileRecoveringViewModel.mutableError.value = listOf(local.path)
        settle(15000) { drive.binding.llPaste.visibility == View.VISIBLE }
        drive.binding.llPaste.performClick()
        settle(15000) { names(list) == listOf("photo.jpg") }
        assertEquals(listOf("photo.jpg"), names(list))

        // Download the selected file.
        row(list, 0).performLongClick()
        settle(300)
        drive.binding.llDownload.performClick()
        val out = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MelbeNexManager/FolderGoogleDrive/photo.jpg")
        settle(15000) { out.length() == 2000L }
        assertTrue(local.readBytes().contentEquals(out.readBytes()))

        // Create a folder.
        drive.viewModel.setSelectionMode(false)
        settle(500) // taps within 100 ms of a progress update are dropped (one shared tap time)
        drive.binding.llCreateFolder.performClick()
        settle(500)
        val dialog = drive.childFragmentManager.findFragmentByTag("CreateFolderDialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.edt_folder_name).setText("Backups")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        settle(15000) { names(list).size == 2 }
        assertEquals(listOf("Backups", "photo.jpg"), names(list))

        // Delete the photo.
        row(list, 1).performLongClick()
        settle(300)
        drive.binding.llDelete.performClick()
        settle(500)
        val confirm = drive.childFragmentManager.fragments.filterIsInstance<app.dialogs.DeleteFileDialog>().single().requireView()
        confirm.findViewById<View>(R.id.btn_ok).performClick()
        settle(15000) { names(list) == listOf("Backups") }
        assertEquals(listOf("Backups"), names(list))
    }

    /** The Pro gate stays: an unpaid tap on Google Drive leads to the upgrade screen, not to Drive or sign-in. */
    @Test
    fun unpaidDriveTapGoesToUpgrade() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.cloudStorageFragment)
        settle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.rl_google_drive).performClick()
        settle()
        assertEquals(R.id.upgradeProFragment, host.navController.currentDestination!!.id)
    }
}
