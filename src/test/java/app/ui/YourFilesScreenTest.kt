package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.backup.MainScreen
import app.items.FileItem
import app.items.HeaderItem
import app.items.SelectAllItem
import app.storage.entity.SavedFileEntity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.data.AppDatabase
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J12 from the main screen: bottom navigation "Your files"; the photo tab lists the saved photos. */
@RunWith(RobolectricTestRunner::class)
class YourFilesScreenTest {
    @Test
    fun bottomNavOpensYourFilesWithSavedPhotosUnderADateHeader() {
        val now = System.currentTimeMillis()
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "file_recovery_db").allowMainThreadQueries().build().apply {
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
        assertEquals(listOf("b.jpg", "a.jpg"), rows.filterIsInstance<FileItem>().map { it.file.fileName })
        assertEquals(4, tab.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
