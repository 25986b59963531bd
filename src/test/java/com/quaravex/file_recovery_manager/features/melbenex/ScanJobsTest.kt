/*
 * Drives MainActivity under Robolectric through the photo scan and recovery screens, with real
 * files written under the shadow external storage before each test. Every test begins in start,
 * directly or through openPhotoList: it writes the files, sets the all-files app op, waits for the
 * application's repository scan, then builds the activity and returns to home. Later helpers act
 * on whatever fragment the NavHostFragment shows as primary. settle advances the main looper with
 * short real sleeps so work on other threads can post back, and waitFor repeats settle until a
 * condition holds.
 */
package com.quaravex.file_recovery_manager.features.melbenex

import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DeleteFileDialog
import app.dialogs.FileRestoredDialog
import app.drive.SyncProgress
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment
import com.quaravex.file_recovery_manager.features.melbenex.detail.ImageViewerFragment
import com.quaravex.file_recovery_manager.features.permission.PermissionFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import file.list.FileChild
import file.list.HeaderFile
import java.io.File
import java.time.Duration
import model.CategoryItem
import model.PhotoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

/** Photo scan and recovery from the main screen's photo tile: permission, scan and preview, list, recover, detail and viewer, delete. */
@RunWith(RobolectricTestRunner::class)
class ScanJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = Environment.getExternalStorageDirectory()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Set by start and read by screen; a test that recreates the activity must look it up again,
     * because the old NavHostFragment goes with the old activity.
     */
    private lateinit var host: NavHostFragment

    /**
     * Advances the looper clock by ms in 100 ms slices, so the default 2000 is 20 slices; a value
     * under 100 still runs one slice because the loop starts at 0. The 10 ms real sleep between
     * slices lets background threads post results for the next slice to run.
     */
    private fun settle(ms: Long = 2000) {
        for (t in 0 until ms step 100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
    }
    /** Runs the app until [done] (Room and the recovery run on their own threads, in real time). */
    private fun waitFor(done: () -> Boolean) {
        // The limit is wall-clock time; on timeout the loop just stops and the caller's next
        // assertion reports the failure.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) settle(100)
        // A last half second of looper time lets work started by the met condition, such as list
        // diffs or navigation, run before the caller asserts.
        settle(500)
    }
    /**
     * The primary navigation fragment is the destination the graph shows now; the !! fails at once
     * if none is set.
     */
    private fun screen(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
    private fun view(id: Int): View = screen().requireView().findViewById(id)
    private fun click(id: Int) { view(id).performClick(); settle() }
    /**
     * Creates the parent folders and writes that many zero bytes, so a file's length tells it
     * apart later; a.jpg is 42 bytes, which the recovery test checks on the copy.
     */
    private fun put(path: String, bytes: Int) = File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    /** All-files access, as the system settings screen grants it (an app op). */
    private fun access(granted: Boolean) {
        // The app-op shadow checks that the uid owns the package, so the uid is mapped to this
        // package first.
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
        // MODE_IGNORED is the denied state; MODE_ALLOWED is what the settings screen sets on
        // grant.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            android.os.Process.myUid(), app.packageName, if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
    }

    private fun start(granted: Boolean) {
        // Two jpgs in the camera folder and one pdf elsewhere; only the two jpgs show up as photos
        // in the counts the tests expect.
        put("DCIM/Camera/a.jpg", 42); put("DCIM/Camera/b.jpg", 10); put("Documents/d.pdf", 5)
        // Environment.isExternalStorageManager() reads the user's first external dir (Robolectric lists none).
        ShadowEnvironment.addExternalDir("emulated")
        access(granted)
        // The storage holds these files when the app starts; Robolectric makes the application before
        // the test body, so the start's scan runs again (after the one it began, if any).
        val scanner = com.quaravex.file_recovery_manager.MyApplication.instance!!.fileRepository
        // A short real pause lets a scan the application started publish progress before the wait
        // below reads it.
        Thread.sleep(300)
        // Waits until the progress flow has emitted nothing or its last value is COMPLETED, so the
        // scan below does not run over one still going.
        waitFor { scanner.progressFlow.replayCache.lastOrNull()?.progress.let { it == null || it == SyncProgress.COMPLETED } }
        // The scan reruns only with access, now that the files and the app op are in place;
        // runBlocking holds the test thread until it returns.
        if (granted) kotlinx.coroutines.runBlocking { scanner.scanStorage() }
        // Runs the androidx startup initializers, which Robolectric does not start by itself,
        // before the activity is built.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        host = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The upgrade offer of a first open is left by back.
        host.navController.popBackStack(R.id.homeFragment, false)
        settle(500)
        // Drains the activity starts recorded so far, so a later nextStartedActivity sees only
        // what the test itself triggers.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * Only the items the paging adapter has loaded so far, not the whole source.
     */
    private fun preview() = ((view(R.id.rv_scan_preview) as RecyclerView).adapter as PagingDataAdapter<*, *>).snapshot().items
    /**
     * The preview holds two rows besides the photos, with the folder's category at index 1, so the
     * default two photos give four items.
     */
    private fun openPreview(photos: Int = 2) {
        // Position 1 of home's grid is the photo tile.
        tap(R.id.recyclerView, 1)
        waitFor { screen() is ScanPreviewFragment && preview().size == 2 + photos }
    }

    private fun tap(list: Int, position: Int, child: Int = 0) {
        val rv = view(list) as RecyclerView
        // Laying the list out at a phone-sized 1080x1920 creates the view holders; without it
        // findViewHolderForAdapterPosition returns null and the !! below fails.
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        val item = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) item else item.findViewById(child)).performClick()
        // child 0 means the whole row; any other id clicks that view inside the row, such as a
        // checkbox.
        settle()
    }

    /** Home's photo tile with access: the scan, its preview, then the camera folder's list. */
    private fun openPhotoList(photos: Int = 2): MelbeNexFragment {
        start(true)
        openPreview(photos)
        // Row 1 of the preview is the camera folder's category.
        tap(R.id.rv_scan_preview, 1)
        val list = screen() as MelbeNexFragment
        // One date header plus the photos, so 3 items for the default two.
        waitFor { list.viewModel.items.value.size == 1 + photos }
        return list
    }
    /**
     * Returns -1 when no file row has that name; headers never match because of the type check.
     */
    private fun MelbeNexFragment.row(name: String) = viewModel.items.value.indexOfFirst { it is FileChild && it.fileItem.name == name }
    /** The list's toolbar title and the colour of its bottom actions (texts and icons). */
    private fun assertBar(title: String, color: Int) {
        assertEquals(title, (view(R.id.toolbar) as androidx.appcompat.widget.Toolbar).title.toString())
        val c = app.getColor(color)
        // The bottom actions' texts and icons must all share the same colour: full colour with a
        // selection, the variant without.
        for (id in listOf(R.id.tv_recovery, R.id.tv_backup, R.id.tv_delete)) assertEquals(c, (view(id) as android.widget.TextView).currentTextColor)
        for (id in listOf(R.id.iv_recovery, R.id.iv_backup, R.id.iv_delete)) assertEquals(c, (view(id) as android.widget.ImageView).imageTintList!!.defaultColor)
    }
    /** The file names the list's adapter shows, in order. */
    private fun shown() = (screen() as MelbeNexFragment).adapter.currentList.filterIsInstance<FileChild>().map { it.fileItem.name }

    @Test
    fun permissionScreenSendsToAllFilesAccessAndReturnsOnceGranted() {
        // No access, so the photo tile opens the permission screen instead of a scan.
        start(false)
        tap(R.id.recyclerView, 1)
        assertTrue(screen() is PermissionFragment)
        view(R.id.btnAllow).performClick()
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.action)
        // The intent targets this package through a package: data URI.
        assertEquals("package:" + app.packageName, asked.dataString)
        // The user allows it in settings and comes back: the screen closes.
        access(true)
        // A full stop-to-resume cycle stands in for coming back from the settings screen, with the
        // app op already allowed.
        controller.pause().stop().restart().start().resume()
        settle()
        assertTrue(screen() is HomeFragment)
    }

    @Test
    fun scanListsThePhotoFoldersWithTheirNewestPhotos() {
        start(true)
        openPreview()
        val items = preview()
        // Name, absolute folder path and count: 2 counts the two jpgs, and the pdf is left out.
        assertEquals(CategoryItem("Camera", File(storage, "DCIM/Camera").absolutePath, 2), items[1])
        assertEquals(setOf("a.jpg", "b.jpg"), items.filterIsInstance<PhotoItem>().map { File(it.imagePath).name }.toSet())
        // Back leaves the scan: the loading screen is not shown again (it would scan and come back).
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(screen() is HomeFragment)
    }

    @Test
    fun listSelectsFilesOneByOneOrByTheirDateGroup() {
        val list = openPhotoList()
        val vm = list.viewModel
        tap(R.id.recyclerView, list.row("a.jpg"), R.id.checkBox)
        assertEquals(1, vm.selectedCount.value)
        // With one of the two photos ticked, the group's header stays unticked.
        assertFalse((vm.items.value[0] as HeaderFile).isSelected)
        // The date header selects its whole group, and clears it when all are selected.
        tap(R.id.recyclerView, 0, R.id.cb_header)
        assertEquals(2, vm.selectedCount.value)
        // Every row, header or file, is ticked; a row of any other type would fail the cast.
        assertTrue(vm.items.value.all { (it as? FileChild)?.isSelected ?: (it as HeaderFile).isSelected })
        tap(R.id.recyclerView, 0, R.id.cb_header)
        assertEquals(0, vm.selectedCount.value)
        // Two photos ticked: the title counts them and the actions are in the full colour; unticked, back.
        tap(R.id.recyclerView, list.row("a.jpg"), R.id.checkBox)
        tap(R.id.recyclerView, list.row("b.jpg"), R.id.checkBox)
        assertBar("2 selected", R.color.onBackground)
        tap(R.id.recyclerView, list.row("a.jpg"), R.id.checkBox)
        tap(R.id.recyclerView, list.row("b.jpg"), R.id.checkBox)
        assertBar("Select items", R.color.onBackgroundVariant)
    }

    @Test
    fun aSortDialogRecreatedByARotationClosesInsteadOfDroppingThePick() {
        openPhotoList()
        click(R.id.iv_filter)
        assertTrue(host.childFragmentManager.findFragmentByTag("SortOrderDialog") != null)
        // Recreate rebuilds the activity and its fragments from saved state, as a rotation does.
        controller.recreate()
        settle()
        // The recreated activity has a new NavHostFragment, so host is looked up again.
        host = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertNull(host.childFragmentManager.findFragmentByTag("SortOrderDialog"))
    }

    @Test
    fun folderListLeavesOutASiblingFolderItsNamePrefixes() {
        // Camera2 shares the Camera prefix; the list must still hold only the two files directly
        // in Camera.
        put("DCIM/Camera2/x.jpg", 4)
        start(true)
        // Waits for six preview items in all, by 2 plus 4.
        openPreview(4)
        tap(R.id.rv_scan_preview, 1)
        val list = screen() as MelbeNexFragment
        waitFor { list.viewModel.items.value.isNotEmpty() }
        assertEquals(setOf("a.jpg", "b.jpg"), list.viewModel.items.value.filterIsInstance<FileChild>().map { it.fileItem.name }.toSet())
    }

    @Test
    fun backupOfTheSelectionAsksForProBeforeAService() {
        val list = openPhotoList()
        click(R.id.ll_backup)
        // With nothing ticked, backup opens no dialog.
        assertNull(list.childFragmentManager.findFragmentByTag("backup_dialog"))
        tap(R.id.recyclerView, list.row("a.jpg"), R.id.checkBox)
        click(R.id.ll_backup)
        val dialog = list.childFragmentManager.findFragmentByTag("backup_dialog") as DialogFragment
        // Unpaid: the Dropbox row leads to the upgrade screen (the list's answer to the dialog).
        dialog.requireDialog().findViewById<View>(R.id.rl_dropbox).performClick()
        settle()
        assertEquals(R.id.upgradeProFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun recoverCopiesTheSelectedFileAndRecordsIt() {
        val list = openPhotoList()
        tap(R.id.recyclerView, list.row("a.jpg"), R.id.checkBox)
        view(R.id.ll_recovery).performClick()
        // A short settle, so the recovering screen is still showing when checked.
        settle(500)
        assertEquals(R.id.fileRecoveringFragment, host.navController.currentDestination!!.id)
        val title = screen().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title
        assertEquals(app.getString(R.string.recovered, app.getString(R.string.photos)), title)
        waitFor { screen() is MelbeNexFragment }
        // The copy keeps the file name under filesDir's Recovered/IMAGE folder; its 42 bytes show
        // it is a.jpg's content.
        val copy = File(app.filesDir, "Recovered/IMAGE/a.jpg")
        assertEquals(42L, copy.length())
        // A second Room handle on the same database file reads the saved row directly; close
        // releases it before the test goes on.
        androidx.room.Room.databaseBuilder(app, com.quaravex.file_recovery_manager.data.AppDatabase::class.java, "file_recovery_db").build().apply {
            query("SELECT filePath, fileType FROM saved_files", null).use { c ->
                assertTrue(c.moveToFirst()); assertEquals(copy.absolutePath, c.getString(0)); assertEquals("IMAGE", c.getString(1))
            }
            close()
        }
        // Back on the list: the selection is cleared and the restored dialog shows.
        val back = screen() as MelbeNexFragment
        assertEquals(0, back.viewModel.selectedCount.value)
        assertTrue(back.childFragmentManager.fragments.single() is FileRestoredDialog)
    }

    @Test
    fun detailShowsThePhotoAndOpensTheViewer() {
        val list = openPhotoList()
        tap(R.id.recyclerView, list.row("b.jpg"))
        assertTrue(screen() is FileDetailFragment)
        assertEquals("b.jpg", (view(R.id.tvFileName) as android.widget.TextView).text.toString())
        click(R.id.ivPreview)
        assertTrue(screen() is ImageViewerFragment)
        // The viewer gets the photo's absolute path through its imagePath argument.
        assertEquals(File(storage, "DCIM/Camera/b.jpg").absolutePath, screen().requireArguments().getString("imagePath"))
    }

    @Test
    fun deleteFromTheDetailRemovesTheFileAndItsRow() {
        // Two more photos make four in the folder, so one delete still leaves a list.
        put("DCIM/Camera/c.jpg", 7); put("DCIM/Camera/e.jpg", 3)
        val list = openPhotoList(4)
        tap(R.id.recyclerView, list.row("b.jpg"))
        click(R.id.ll_delete)
        val dialog = screen().childFragmentManager.fragments.single() as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.btn_ok).performClick()
        // Four items after the delete: the header plus the three remaining photos.
        waitFor { screen() is MelbeNexFragment && (screen() as MelbeNexFragment).viewModel.items.value.size == 4 }
        assertFalse(File(storage, "DCIM/Camera/b.jpg").exists())
        val names = { (screen() as MelbeNexFragment).viewModel.items.value.filterIsInstance<FileChild>().map { it.fileItem.name }.toSet() }
        assertEquals(setOf("a.jpg", "c.jpg", "e.jpg"), names())
        // A second delete, from the list, of two ticked files asks first: Cancel keeps both, Delete removes both.
        tap(R.id.recyclerView, (screen() as MelbeNexFragment).row("a.jpg"), R.id.checkBox)
        tap(R.id.recyclerView, (screen() as MelbeNexFragment).row("c.jpg"), R.id.checkBox)
        // Opens the list's delete dialog and presses the given button in it.
        val answer = { button: Int ->
            click(R.id.ll_delete)
            screen().childFragmentManager.fragments.filterIsInstance<DeleteFileDialog>().single().requireDialog().findViewById<View>(button).performClick()
            settle()
        }
        answer(R.id.btn_cancel)
        assertTrue(File(storage, "DCIM/Camera/a.jpg").exists() && File(storage, "DCIM/Camera/c.jpg").exists())
        assertEquals(setOf("a.jpg", "c.jpg", "e.jpg"), names())
        // Resets the toast record so the count below covers only this delete.
        org.robolectric.shadows.ShadowToast.reset()
        answer(R.id.btn_ok)
        waitFor { shown() == listOf("e.jpg") }
        assertFalse(File(storage, "DCIM/Camera/a.jpg").exists() || File(storage, "DCIM/Camera/c.jpg").exists())
        assertEquals(listOf("e.jpg"), shown())
        // One toast for both files, not one per file.
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount())
        assertEquals("Deleted successfully", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The last file of the folder deleted: the emptied list goes back to the preview.
        tap(R.id.recyclerView, (screen() as MelbeNexFragment).row("e.jpg"), R.id.checkBox)
        answer(R.id.btn_ok)
        // Deleting the last file leaves the list empty, and the app returns to the preview.
        waitFor { screen() is ScanPreviewFragment }
        assertFalse(File(storage, "DCIM/Camera/e.jpg").exists())
        assertTrue(screen() is ScanPreviewFragment)
    }

    @Test
    fun permissionScreenCloseGoesBackWithoutAsking() {
        start(false)
        tap(R.id.recyclerView, 1)
        click(R.id.btnClose)
        // Close starts no activity, so nothing asks the system for access.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(screen() is HomeFragment)
    }

    @Test
    fun deletingAFileAlreadyGoneDropsItsRowButReportsTheFailure() {
        val list = openPhotoList()
        tap(R.id.recyclerView, list.row("b.jpg"))
        // The file is removed behind the app's back, after the detail has opened it.
        File(storage, "DCIM/Camera/b.jpg").delete()
        click(R.id.ll_delete)
        (screen().childFragmentManager.fragments.single() as DialogFragment).requireDialog().findViewById<View>(R.id.btn_ok).performClick()
        settle()
        // The failed delete keeps the detail screen open.
        assertTrue(screen() is FileDetailFragment)
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.delelte_fail)))
        // The row goes first: the scan's table no longer holds the file.
        val scanner = com.quaravex.file_recovery_manager.MyApplication.instance!!.fileRepository
        // The IMAGE count is 1: b.jpg's row is gone from the scan's table although the file delete
        // failed, leaving only a.jpg.
        assertEquals(1, kotlinx.coroutines.runBlocking { scanner.countFiles(com.quaravex.file_recovery_manager.data.repository.FileType.IMAGE) })
    }
}
