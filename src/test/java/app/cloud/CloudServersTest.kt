/*
 * Runs the app's Google Drive repository and Dropbox helpers end to end against two local servers
 * that each test instance starts over its own temp directory. The servers' URLs are published as
 * system properties in init and cleared in tearDown. Each test body runs through onWorker, which
 * runs the suspend code on an IO thread while it keeps idling the main looper, where sign-in
 * answers. Blocking the main thread instead would stall that answer. The Drive tests seed a fresh
 * token, authorize and build the service before any file call. The Dropbox test seeds a serialized
 * credential before it creates the session.
 */
package app.cloud

import android.content.Context
import app.drive.AuthSuccess
import app.drive.GoogleDriveRepository
import app.drive.ServiceContainer
import app.sync.ClientWrapper
import app.sync.SpaceSuccess
import app.sync.ValueResult
import app.sync.ThumbnailSuccess
import app.sync.FileMetadataSuccess
import app.sync.accountFetcher
import app.sync.fileMetadataFetcher
import app.sync.folderMetadataFetcher
import app.sync.folderSearchTask
import app.sync.spaceUsageFetcher
import app.sync.thumbnailFetcher
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import app.credential.StoredCredential
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import local.cloud.LocalDriveServer
import local.cloud.LocalDropboxServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileInputStream
import java.nio.file.Files

/** The real Drive v3 and Dropbox v2 clients, as the app builds them, against the local servers. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CloudServersTest {
    /**
     * Created per test instance, so the tests share no files.
     */
    private val dir = Files.createTempDirectory("cloud").toFile()
    private val drive = LocalDriveServer(File(dir, "drive"), 0).start()
    private val dropbox = LocalDropboxServer(File(dir, "dropbox"), 0).start()
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Property initializers run before this block in declaration order, so both servers are
     * already started when their URLs are read.
     */
    init {
        System.setProperty("stub.drive.url", drive.url())
        System.setProperty("stub.dropbox.url", dropbox.url())
    }

    @After
    fun tearDown() {
        // Stopping both servers after each test lets the next instance start its own pair.
        drive.stop()
        dropbox.stop()
        System.clearProperty("stub.drive.url")
        System.clearProperty("stub.dropbox.url")
    }

    /** Runs block off the main thread while the main looper (where the sign-in stand-in answers) keeps going. */
    private fun <T> onWorker(block: suspend () -> T): T {
        // GlobalScope keeps the job off the test thread's scope, and Dispatchers.IO keeps it off
        // the main looper.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        // Allows 120 seconds of real time before the loop stops pumping.
        val deadline = System.nanoTime() + 120_000_000_000L
        while (!job.isCompleted && System.nanoTime() < deadline) {
            // idle() runs every task that is due on the main looper, including any sign-in
            // callbacks the worker waits for.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // await rethrows the block's exception, so an assertion failing inside it fails the test.
        // withTimeout caps the wait at 60 seconds if the job is still running after the deadline.
        return runBlocking { withTimeout(60_000) { job.await() } }
    }

    @Test
    fun driveRepositoryUploadsListsDownloadsAndDeletes() = onWorker {
        // A valid stored token: the repository's start-up check on IO would otherwise clear the token authorize() sets, when it runs later.
        context.getSharedPreferences("google_drive_prefs", 0).edit().putString("access_token", com.google.android.gms.auth.api.identity.Identity.localToken()).putLong("refreshed_token", System.currentTimeMillis() + 3600000).commit()
        val repository = GoogleDriveRepository(context)
        assertEquals(AuthSuccess, repository.authorize())
        // Later repository calls use this service, so it is assigned before any file work.
        repository.drive = repository.ensureDriveService()

        val folderId = repository.createFolderIfNotExist("MelbeNex Backup", null).getOrThrow()!!
        // A second call has to find the existing folder and return its id rather than create
        // another folder.
        assertEquals(folderId, repository.createFolderIfNotExist("MelbeNex Backup", null).getOrThrow())
        val local = File(dir, "photo.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val uploaded = repository.uploadFile(local.path, "image/jpeg", folderId).getOrThrow()
        assertEquals("photo.jpg", uploaded.name)
        // The size matches the 3000 bytes written locally.
        assertEquals(3000L, uploaded.size)

        val all = repository.listFiles().getOrThrow()
        // With no folder given, the listing includes the folder itself as well as the file.
        assertEquals(setOf("MelbeNex Backup", "photo.jpg"), all.map { it.name }.toSet())
        // This listing and the search below are flows. single() checks that each emits exactly one
        // list.
        val inFolder = repository.listFiles(folderId).toList().single()
        assertEquals(listOf("photo.jpg"), inFolder.map { it.name })
        // The partial name "phot" is enough to find photo.jpg.
        assertEquals(listOf("photo.jpg"), repository.searchFiles("phot", null).toList().single().map { it.name })
        val about = repository.getStorageInfo().toList().single()
        assertEquals("user@localhost", about.user.emailAddress)
        // Usage equals the only uploaded file's 3000 bytes, because a folder adds nothing.
        assertEquals(3000L, about.storageQuota.usage)

        val out = File(dir, "down.jpg")
        // The empty callback ignores progress. The check below compares the bytes one by one.
        repository.downloadFile(uploaded.id, out.path) { _, _ -> }.getOrThrow()
        assertTrue(local.readBytes().contentEquals(out.readBytes()))
        val progress = mutableListOf<Long>()
        val out2 = File(dir, "down2.jpg")
        repository.downloadFile(uploaded.id, out2.path, { done: Long, _: Long -> progress.add(done) } as ((Long, Long) -> Unit)?).getOrThrow()
        // The last progress report equals the full 3000 bytes, so the download finished.
        assertEquals(3000L, progress.last())

        // fetchFile returns true, and the next listing shows only the folder, so the file was
        // removed.
        assertTrue(repository.fetchFile(uploaded.id).getOrThrow())
        assertEquals(listOf("MelbeNex Backup"), repository.listFiles().getOrThrow().map { it.name })
    }

    @Test
    fun driveFolderDownloadKeepsTheFolderTree() = onWorker {
        context.getSharedPreferences("google_drive_prefs", 0).edit().putString("access_token", com.google.android.gms.auth.api.identity.Identity.localToken()).putLong("refreshed_token", System.currentTimeMillis() + 3600000).commit()
        val repository = GoogleDriveRepository(context)
        assertEquals(AuthSuccess, repository.authorize())
        repository.drive = repository.ensureDriveService()
        // Files written straight into the server's root show up as a Trip folder holding
        // Day1/tram.txt.
        File(drive.root(), "Trip/Day1").mkdirs()
        File(drive.root(), "Trip/Day1/tram.txt").writeText("tram")
        val trip = repository.listFiles().getOrThrow().single { it.name == "Trip" }
        // As the Drive screen does: a picked folder goes to <downloads>/<its name>.
        val out = File(dir, "downloads/Trip")
        // A null callback is accepted, and the folder's subfolders come down under out with their
        // structure intact.
        repository.downloadFile(trip.id, out.path, null).getOrThrow()
        assertEquals("tram", File(out, "Day1/tram.txt").readText())
    }

    @Test
    fun dropboxClientReadsAccountUploadsListsAndSearches() = onWorker {
        val container = ServiceContainer(context)
        // The credential has to be stored under this key before createSession reads it.
        container.preferencesLazy.value.preferences.edit()
            .putString("credential", StoredCredential.serializer.serialize(DbxCredential("loaoz-dZHsbiDtd4CgzWqmh2Z")))
            .commit()
        // The session is a pair whose second element is the Dropbox client.
        val client = container.createSession()

        assertEquals("user@localhost", (client.second as DbxClientV2).users().currentAccount.email)
        val account = client.accountFetcher() as ClientWrapper
        // The raw client and accountFetcher report the same account email.
        assertEquals("user@localhost", account.client.email)

        val local = File(dir, "notes.txt").apply { writeText("backup") }
        // Each helper returns a result type that the cast checks. A failure result would throw
        // ClassCastException here.
        val uploaded = client.fileMetadataFetcher("/Backup/notes.txt", FileInputStream(local)) as FileMetadataSuccess
        assertEquals("/Backup/notes.txt", uploaded.fileMetadata.pathDisplay)
        val listed = client.folderMetadataFetcher("/Backup") as ValueResult
        assertEquals(listOf("notes.txt"), listed.value.entries.map { it.name })
        val found = client.folderSearchTask("note", "") as ValueResult
        assertEquals(listOf("notes.txt"), found.value.entries.map { it.name })
        val thumb = client.thumbnailFetcher("/Backup/notes.txt") as ThumbnailSuccess
        // Here the thumbnail bytes are the file's own content.
        assertEquals("backup", String(thumb.thumbnailBytes))
        val space = client.spaceUsageFetcher() as SpaceSuccess
        // 6 is the byte length of "backup", the only file uploaded.
        assertEquals(6L, space.spaceUsage.used)
    }
}
