/*
 * Exercises Your files with the real fragments and the real download helper. downloadFiles copies
 * files into per-type folders under the public Downloads directory. The yourFiles helper writes
 * one saved-file row into the Room database, opens the screen from the bottom bar on a chosen tab,
 * and lays out its list so rows have view holders. The tests then tap rows, toolbar actions and
 * dialogs. They read the nav controller's destination, the started intents and the tab's view
 * model to check open, share, delete, the empty tab's scan button and the Pro gate on backup.
 */
package app.ui

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.backup.MainScreen
import app.recovery.downloadFiles
import app.storage.entity.SavedFileEntity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.AppDatabase
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Your files' rules: download folder and name, open, share, delete (detail and tab), the empty tab's scan, backup's Pro gate. */
@RunWith(RobolectricTestRunner::class)
class YourFilesRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Writes the file's own name as its content, so a copy can later be matched to its source by
     * reading it.
     */
    private fun file(name: String) = File(app.filesDir, name).apply { writeText(name) }

    @Test
    fun downloadCopiesByExtensionIntoTypeFoldersUnderATimeStampedName() {
        val paths = listOf(file("a.JPG"), file("song.mp3"), file("notes"), file("pack.zip")).map { it.path }
        // The call still returns true with a path that does not exist mixed in, and the four real
        // files are copied.
        assertTrue(runBlocking { downloadFiles(paths + "/nowhere/gone.png") })
        val root = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MelbeNexManager")
        // Copies are named as eight digits, an underscore, six digits, another underscore and then
        // the original name; the capture group keeps that original name.
        val stamped = Regex("\\d{8}_\\d{6}_(.+)")
        fun names(folder: String) = File(root, folder).list()!!.map { stamped.matchEntire(it)!!.groupValues[1] }
        // The upper-case JPG extension still lands in Photos; below, a name with no extension
        // lands in Others and a zip in Compressed.
        assertEquals(listOf("a.JPG"), names("Photos"))
        assertEquals(listOf("song.mp3"), names("Music"))
        assertEquals(listOf("notes"), names("Others"))
        assertEquals(listOf("pack.zip"), names("Compressed"))
        // The copy keeps the source's content, here the text song.mp3.
        assertEquals("song.mp3", File(root, "Music").listFiles()!![0].readText())
    }

    @Test
    fun downloadKeepsTwoSameNamedFilesFromDifferentFolders() {
        // Two files both called p.jpg, in folders x and y, each holding its folder's name as
        // content.
        val paths = listOf("x", "y").map { File(app.filesDir, "$it/p.jpg").apply { parentFile!!.mkdirs(); writeText(it) }.path }
        assertTrue(runBlocking { downloadFiles(paths) })
        val photos = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MelbeNexManager/Photos")
        // Both contents are present in Photos, so the second copy did not overwrite the first.
        assertEquals(setOf("x", "y"), photos.listFiles()!!.map { it.readText() }.toSet())
    }

    /** Saves [saved] as a recovered file of [type], opens Your files on tab [tab]; returns its list. */
    private fun yourFiles(saved: File, type: String, tab: Int): Triple<MainScreen, YourFilesFragment, RecyclerView> {
        // Builds the database under the name file_recovery_db, inserts the row directly through
        // the repository's insert adapter and closes the handle before the screen opens.
        Room.databaseBuilder(app, AppDatabase::class.java, "file_recovery_db").allowMainThreadQueries().build().apply {
            recoveryRepository().insertAdapter.insert(SavedFileEntity(saved.path, saved.name, type, 1, 0, System.currentTimeMillis()))
            close()
        }
        val main = MainScreen()
        main.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_your_files
        main.settle()
        val screen = main.screen as YourFilesFragment
        screen.binding.viewPager.currentItem = tab
        // Switching the pager and settling for 3000 ms gives the tab time to load its rows from
        // the database.
        main.settle(3000)
        val list = screen.getCurrentFragment()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates view holders only once it is measured and laid out; without this
        // step, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        shadowOf(app).clearNextStartedActivities() // the start's notification-permission request
        return Triple(main, screen, list)
    }

    /** Rows: 0 select-all, 1 date header, 2 the file. */
    private fun Triple<MainScreen, YourFilesFragment, RecyclerView>.selectAll() {
        // Clicking the select-all checkbox marks every file in the tab; the delete test sees one
        // selected name afterwards.
        third.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.checkBox).performClick()
        first.settle()
    }

    @Test
    fun aPhotoOpensInItsDetailWhoseDeleteRemovesTheFileAndItsRow() {
        val photo = file("p.jpg")
        val (main, screen, list) = yourFiles(photo, "IMAGE", 0)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        main.settle(3000)
        // Tapping a photo row navigates to the file detail destination.
        assertEquals(R.id.yourFileDetailFragment, main.nav.currentDestination!!.id)
        main.screen.requireView().findViewById<View>(R.id.ll_delete).performClick()
        main.settle(3000)
        assertFalse(photo.exists())
        assertEquals(R.id.yourFilesFragment, main.nav.currentDestination!!.id)
        // After the delete the tab's items become an empty list, with no select-all or header row
        // left.
        assertEquals(emptyList<Any>(), screen.getCurrentFragment()!!.viewModel.items.value)
    }

    @Test
    fun anAudioOpensInAnOutsidePlayerThroughTheFileProvider() {
        // Tab 2 is the tab that lists the AUDIO row.
        val (_, _, list) = yourFiles(file("s.mp3"), "AUDIO", 2)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The file is handed out as a content URI under the package's .provider authority with a
        // files path, not as a raw file path.
        assertEquals("content://${app.packageName}.provider/files/s.mp3", intent.data.toString())
        assertEquals("audio/*", intent.type)
    }

    @Test
    fun shareSendsTheSelectedFilesThroughTheFileProvider() {
        val files = yourFiles(file("h.jpg"), "IMAGE", 0)
        files.selectAll()
        // Runs the toolbar's share action as a menu tap would.
        files.second.binding.toolbar.menu.performIdentifierAction(R.id.action_share, 0)
        @Suppress("DEPRECATION")
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        @Suppress("DEPRECATION")
        assertEquals("content://${app.packageName}.provider/files/h.jpg", send.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.single().toString())
    }

    @Test
    fun deleteFromATabRemovesTheRowsAndTheEmptyTabOffersAScan() {
        val files = yourFiles(file("d.jpg"), "IMAGE", 0)
        val (main, screen) = files
        files.selectAll()
        val tab = screen.getCurrentFragment()!!
        assertEquals(1, tab.getSelectedFileNames().size)
        // With a selection made, the toolbar's delete item is visible.
        assertTrue(screen.binding.toolbar.menu.findItem(R.id.action_delete).isVisible)
        screen.binding.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        main.settle()
        // Delete asks for confirmation first; btn_ok in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        main.settle(3000)
        assertEquals(emptyList<Any>(), tab.viewModel.items.value)
        // The emptied tab shows emptyView, and its scan button leads to the loading screen.
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.emptyView).visibility)
        tab.requireView().findViewById<View>(R.id.btn_scan).performClick()
        main.settle()
        assertEquals(R.id.loadingMelbeNexFragment, main.nav.currentDestination!!.id)
    }

    @Test
    fun backupOfSelectedFilesSendsAnUnpaidUserToUpgrade() {
        val files = yourFiles(file("b.jpg"), "IMAGE", 0)
        files.selectAll()
        files.second.binding.llBackup.performClick()
        files.first.settle()
        // rl_dropbox is one of the backup dialog's targets; for an unpaid user, choosing it leads
        // to the upgrade screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_dropbox).performClick()
        files.first.settle()
        assertEquals(R.id.upgradeProFragment, files.first.nav.currentDestination!!.id)
    }
}
