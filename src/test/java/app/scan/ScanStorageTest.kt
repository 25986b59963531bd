/*
 * Drives the storage scanner over Robolectric's external storage directory into an in-memory
 * database. put plants files under that root, and scanStorage classifies them into the file and
 * folder tables. The paging source, the loading view model and the recovery copy then read those
 * tables or the planted files. The loading-screen tests step the main looper's clock while giving
 * Room's own threads short real sleeps between steps.
 */
package app.scan

import android.os.Environment
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.room.withTransaction
import app.core.utils.ContextUtils
import app.files.dao.SaveScannedFilesAction
import app.storage.entity.SavedFileEntity
import app.drive.FileScanner
import app.drive.SyncProgress
import app.scan.preview.FilePagingSource
import app.scan.ui.LoadingMessage
import app.scan.ui.LoadingUiState
import com.quaravex.file_recovery_manager.data.AppDatabase
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexViewModel
import kotlinx.coroutines.runBlocking
import model.CategoryItem
import model.FileItem
import model.PhotoItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The storage scan fills the files/folders tables, the preview pages and the loading screen read them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanStorageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are not enabled here, unlike in the notification tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val scanner = FileScanner(db.fileDao(), db.featureItemBinding(), app)
    private val root: File = Environment.getExternalStorageDirectory()

    /**
     * Creates missing parent folders, then writes the given number of zero bytes (10 by default)
     * and returns the file.
     */
    private fun put(path: String, bytes: Int = 10) = File(root, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(bytes))
    }

    init {
        // Environment.isExternalStorageManager() looks the app up by its uid.
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
    }

    @After
    fun close() = db.close()

    @Test
    fun scanClassifiesFilesByExtensionAndRefillsTheTables() = runBlocking {
        // There are seven files. notes.xyz has no known type, so ALL counts 6. b.PNG still counts
        // as an image, so extensions match regardless of case, giving 3 images in two folders.
        put("DCIM/Camera/a.jpg"); put("DCIM/Camera/b.PNG"); put("Pictures/c.webp")
        put("Movies/v.mp4"); put("Music/s.mp3"); put("Documents/d.pdf"); put("Documents/notes.xyz")
        scanner.scanStorage()

        // The last value in the replay cache is the final progress the scan emitted.
        assertEquals(SyncProgress.COMPLETED, scanner.progressFlow.replayCache.last().progress)
        assertEquals(6, scanner.countFiles(FileType.ALL))
        assertEquals(3, scanner.countFiles(FileType.IMAGE))
        assertEquals(2, scanner.countFolders(FileType.IMAGE))
        assertEquals(listOf("Camera", "Pictures"), scanner.getFolders(FileType.IMAGE).map { it.folderName })
        assertEquals(listOf("d.pdf"), scanner.getFilesByType(FileType.DOCUMENT).map { it.name })

        // A second scan empties the tables first.
        File(root, "DCIM/Camera/a.jpg").delete()
        // Scanning again after deleting a.jpg gives 2 images. An appending scan would have given 3
        // + 2 = 5.
        scanner.scanStorage()
        assertEquals(2, scanner.countFiles(FileType.IMAGE))
    }

    @Test
    fun previewPagesListFoldersOrFolderHeadersWithTheirNewestFiles() = runBlocking {
        put("DCIM/Camera/a.jpg"); put("DCIM/Camera/b.jpg"); put("Documents/d.pdf")
        scanner.scanStorage()
        // This is a first-page load with no key, a load size of 20 and no placeholders.
        val refresh = PagingSource.LoadParams.Refresh<Int>(null, 20, false)

        // With 1 as the last argument, the image page starts with a Camera category carrying its
        // path and a count of 2, followed by its two photos. With 0, the document page holds
        // FileItems named by folder.
        val grid = FilePagingSource(scanner, FileType.IMAGE, 1).load(refresh) as PagingSource.LoadResult.Page
        assertEquals(CategoryItem("Camera", File(root, "DCIM/Camera").absolutePath, 2), grid.data[0])
        assertEquals(2, grid.data.filterIsInstance<PhotoItem>().size)

        val list = FilePagingSource(scanner, FileType.DOCUMENT, 0).load(refresh) as PagingSource.LoadResult.Page
        assertEquals(listOf("Documents"), list.data.map { (it as FileItem).folder.folderName })
    }

    @Test
    fun loadingScreenShowsTheCountThenFinishes() {
        put("DCIM/Camera/a.jpg"); put("DCIM/Camera/b.jpg")
        runBlocking { scanner.scanStorage() }
        // Access is granted only after the scan, just before the view model is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val vm = LoadingMelbeNexViewModel(app, SavedStateHandle(mapOf("fileType" to FileType.IMAGE)), scanner)
        val seen = mutableListOf<LoadingUiState>()
        // Room answers on its own threads; the main looper's clock runs the 5 s minimum display.
        for (step in 0 until 600) {
            // Up to 600 steps of 100 ms give 60 s of looper time, well past the 5 s minimum
            // display.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            // Records a state only when it changes, so seen holds the sequence of distinct states.
            if (seen.lastOrNull() != vm.uiState.value) seen += vm.uiState.value
            if (vm.uiState.value == LoadingUiState.Finished) break
        }
        val message = seen.filterIsInstance<LoadingMessage>().first()
        // The first message begins with the count of scanned images, here "2 ".
        assertTrue(message.message, message.message.startsWith("2 "))
        assertEquals(LoadingUiState.Finished, seen.last())
    }

    @Test
    fun loadingScreenScansWhenNothingHasScannedYet() {
        // Nothing is scanned beforehand, so the single audio file can only reach the table through
        // a scan the view model starts itself.
        put("Music/s.mp3")
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val vm = LoadingMelbeNexViewModel(app, SavedStateHandle(mapOf("fileType" to FileType.AUDIO)), scanner)
        for (step in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            if (vm.uiState.value == LoadingUiState.Finished) break
        }
        assertEquals(LoadingUiState.Finished, vm.uiState.value)
        assertEquals(1, runBlocking { scanner.countFiles(FileType.AUDIO) })
    }

    @Test
    fun withoutStorageAccessTheScreenAsksForPermission() {
        val appOps = app.getSystemService(android.app.AppOpsManager::class.java)
        // Setting the all-files access op to ignored for this app's uid is what makes the view
        // model report that permission is needed.
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_IGNORED)
        val vm = LoadingMelbeNexViewModel(app, SavedStateHandle(mapOf("fileType" to FileType.IMAGE)), scanner)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadingUiState.PermissionRequired, vm.uiState.value)
    }

    @Test
    fun recoveringCopiesTheFileAndRecordsItInSavedFiles() = runBlocking {
        val original = put("DCIM/Camera/a.jpg", 42)
        // Copies the file into the app's files directory under Recovered/IMAGE and returns the
        // copy's path, 42 bytes like the original.
        val path = ContextUtils.resolveRecoveryPath(app, "IMAGE", original)
        val copy = File(path)
        assertTrue(copy.absolutePath.startsWith(File(app.filesDir, "Recovered/IMAGE").absolutePath))
        assertEquals(42L, copy.length())
        // The same file again keeps the copy; another file of that name gets a numbered one.
        assertEquals(path, ContextUtils.resolveRecoveryPath(app, "IMAGE", original))
        val other = put("Pictures/a.jpg", 7)
        // A different file named a.jpg gets a numbered copy, a(1).jpg, so it does not overwrite
        // the first.
        assertTrue(ContextUtils.resolveRecoveryPath(app, "IMAGE", other).endsWith("a(1).jpg"))

        val repository = db.recoveryRepository()
        val saved = SavedFileEntity(fileSize = copy.length(), filePath = path, fileName = copy.name,
            timestamp = original.lastModified(), type = "IMAGE")
        // Invokes the action inside a Room transaction. The raw query below then confirms that the
        // entity's type lands in the fileType column.
        db.withTransaction { SaveScannedFilesAction(repository, listOf(saved))() }
        db.query("SELECT filePath, fileType, fileSize FROM saved_files", null).use { c ->
            assertTrue(c.moveToFirst())
            assertEquals(path, c.getString(0))
            assertEquals("IMAGE", c.getString(1))
            assertEquals(42L, c.getLong(2))
        }
    }
}
