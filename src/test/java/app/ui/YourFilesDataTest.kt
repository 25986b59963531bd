package app.ui

import androidx.lifecycle.SavedStateHandle
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import app.files.dao.DaoTask
import app.filedetail.DeleteSuccess
import app.storage.entity.SavedFileEntity
import com.quaravex.file_recovery_manager.data.AppDatabase
import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesViewModel
import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** J12 "Your files": a tab lists the saved_files rows of its type, newest first; deleting removes the row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YourFilesDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repo = db.recoveryRepository()

    @After
    fun close() = db.close()

    /** The tab's query (YourFilesFragment2.loadFiles) through its Room flow. */
    @Suppress("UNCHECKED_CAST")
    private fun tab(type: String): List<SavedFileEntity> = runBlocking {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM saved_files WHERE fileType = ? ORDER BY savedAt DESC", 1)
        query.bindString(1, type)
        CoroutinesRoom.createFlow(repo.db, false, arrayOf("saved_files"), DaoTask(8, repo, query)).first() as List<SavedFileEntity>
    }

    @Test
    fun tabListsItsTypeNewestFirstAndDeleteRemovesTheRow() {
        val now = System.currentTimeMillis()
        val dir = File(context.filesDir, "saved").apply { mkdirs() }
        val photo = File(dir, "a.jpg").apply { writeText("x") }
        listOf(
            SavedFileEntity(photo.path, "a.jpg", "IMAGE", 1, now, now - 2000),
            SavedFileEntity("/s/b.jpg", "b.jpg", "IMAGE", 1, now, now - 1000),
            SavedFileEntity("/s/c.mp4", "c.mp4", "VIDEO", 1, now, now),
        ).forEach { repo.insertAdapter.insert(it) }
        assertEquals(listOf("b.jpg", "a.jpg"), tab("IMAGE").map { it.fileName })
        assertEquals(listOf("c.mp4"), tab("VIDEO").map { it.fileName })

        // Rows are grouped under a date label; both saved today.
        val vm = YourFilesViewModel(repo, context)
        assertEquals(1, tab("IMAGE").groupBy { vm.getDateLabel(it) }.size)

        // The tab's delete (YourFilesLoader's task) and the detail screen's delete.
        val newest = tab("IMAGE")[0]
        DaoTask(repo, newest, 1).call()
        assertEquals(listOf("a.jpg"), tab("IMAGE").map { it.fileName })
        val detail = YourFileDetailViewModel(context, SavedStateHandle(mapOf("filePath" to photo.path)), repo)
        detail.deleteFile(photo.path)
        for (i in 0 until 50) {
            if (detail.state.value != null) break
            Thread.sleep(20); ShadowLooper.idleMainLooper()
        }
        assertEquals(DeleteSuccess, detail.state.value)
        assertFalse(photo.exists())
        assertEquals(emptyList<String>(), tab("IMAGE").map { it.fileName })
    }
}
