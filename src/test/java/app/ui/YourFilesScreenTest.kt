/*
 * Writes saved files into the app's Room database, opens Your files from the main screen's bottom
 * bar and checks the photo tab and a photo's detail. The first test reads the tab's view model
 * rows: a select-all row, a date header, then the images, with the video left out. The second test
 * taps a photo, presses recover on its detail and waits for the recovering screen to navigate back
 * to the detail. It then compares the restored copy byte for byte with the source.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.backup.MainScreen
import app.dialogs.FileRestoredDialog
import app.items.FileItem
import app.items.HeaderItem
import app.items.SelectAllItem
import app.storage.entity.SavedFileEntity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.AppDatabase
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
import java.io.File
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Your files from the main screen: bottom navigation "Your files"; the photo tab lists the saved photos. */
@RunWith(RobolectricTestRunner::class)
class YourFilesScreenTest {
    @Test
    fun bottomNavOpensYourFilesWithSavedPhotosUnderADateHeader() {
        val now = System.currentTimeMillis()
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "file_recovery_db").allowMainThreadQueries().build().apply {
            // Two images plus one video, which the photo tab must not list.
            listOf(
                SavedFileEntity("/sdcard/Download/MelbeNexManager/Photos/a.jpg", "a.jpg", "IMAGE", 10, now, now - 1000),
                SavedFileEntity("/sdcard/Download/MelbeNexManager/Photos/b.jpg", "b.jpg", "IMAGE", 10, now, now),
                SavedFileEntity("/sdcard/Download/MelbeNexManager/Videos/c.mp4", "c.mp4", "VIDEO", 10, now, now),
            ).forEach { recoveryRepository().insertAdapter.insert(it) }
            close()
        }
        val main = MainScreen()
        main.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_your_files
        main.settle(3000)
        val tab = (main.screen as YourFilesFragment).getCurrentFragment()!!
        val rows = tab.viewModel.items.value!!
        assertTrue(rows[0] is SelectAllItem)
        assertTrue(rows[1] is HeaderItem)
        // b.jpg is listed before a.jpg; the two rows differ only in name and in their last field.
        assertEquals(listOf("b.jpg", "a.jpg"), rows.filterIsInstance<FileItem>().map { it.file.fileName })
        // Four adapter items: select-all, the header and the two photos, matching the rows the
        // view model holds.
        assertEquals(4, tab.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun recoverOnAPhotosDetailGoesThroughTheRecoveringScreenBackToTheDetail() {
        val app = RuntimeEnvironment.getApplication()
        // 3000 random bytes give the restored copy real content to compare byte for byte.
        val photo = File(app.filesDir, "r.jpg").apply { writeBytes(Random.nextBytes(3000)) }
        Room.databaseBuilder(app, AppDatabase::class.java, "file_recovery_db").allowMainThreadQueries().build().apply {
            recoveryRepository().insertAdapter.insert(SavedFileEntity(photo.path, photo.name, "IMAGE", photo.length(), 0, System.currentTimeMillis()))
            close()
        }
        val main = MainScreen()
        main.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_your_files
        main.settle(3000)
        val list = (main.screen as YourFilesFragment).getCurrentFragment()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Laid out so that row 2, the photo, has a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        main.settle(3000)
        main.screen.requireView().findViewById<View>(R.id.ll_recovery).performClick()
        // Only 500 ms, so the recovering screen is still showing when its destination and title
        // are read.
        main.settle(500)
        assertEquals(R.id.fileRecoveringFragment, main.nav.currentDestination!!.id)
        // The toolbar title is the recovered string formatted with the photos label.
        assertEquals(app.getString(R.string.recovered, app.getString(R.string.photos)), main.screen.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        val end = System.currentTimeMillis() + 30_000
        // Polls in 100 ms steps, for up to 30 seconds of wall time, until the recovering screen
        // has returned to the detail.
        while (main.nav.currentDestination!!.id != R.id.yourFileDetailFragment && System.currentTimeMillis() < end) main.settle(100)
        main.settle(3000)
        assertEquals(R.id.yourFileDetailFragment, main.nav.currentDestination!!.id)
        // The detail then holds exactly one FileRestoredDialog among its child fragments.
        assertEquals(1, main.screen.childFragmentManager.fragments.filterIsInstance<FileRestoredDialog>().size)
        // The copy lands under filesDir/Recovered/IMAGE with the source's file name.
        assertArrayEquals(photo.readBytes(), File(app.filesDir, "Recovered/IMAGE/r.jpg").readBytes())
    }
}
